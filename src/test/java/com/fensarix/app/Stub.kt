package com.fensarix.app

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ApplicationProvider
import com.fensarix.app.data.local.SessionManager
import com.fensarix.app.data.model.User
import com.fensarix.app.di.AppModule
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/** The tests' own calls to the stub server (run.sh starts it), and their shared steps. */
object Stub {
    private val client = OkHttpClient()

    fun call(method: String, path: String, token: String? = null, body: JSONObject? = null): String {
        val request = Request.Builder()
            .url("${AppModule.serverUrl}/$path")
            .method(method, body?.toString()?.toRequestBody("application/json".toMediaType()))
            .apply { if (token != null) header("Authorization", "Bearer $token") }
            .build()
        client.newCall(request).execute().use {
            check(it.isSuccessful) { "$method $path: ${it.code}" }
            return it.body!!.string()
        }
    }

    fun bytes(url: String): ByteArray = client.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    /** A new account: its AuthResponse, with the password "secret1". */
    fun signUp(name: String = "Ana"): JSONObject = JSONObject(
        call("POST", "auth/signup", body = JSONObject(mapOf("name" to name, "email" to newEmail(), "password" to "secret1")))
    )

    /** Places an order of one line for the token's user, as the app would; returns its id. */
    fun placeOrder(token: String, name: String, price: Double, qty: Int): Int {
        val line = JSONObject(mapOf("productId" to 1, "name" to name, "description" to "", "image" to "", "price" to price, "qty" to qty))
        val body = JSONObject().put("items", JSONArray().put(line)).put("total", price * qty)
        return JSONObject(call("POST", "orders", token, body)).getInt("id")
    }

    fun newEmail() = "user${System.nanoTime()}@example.com"

    /** The app's DataStore file, where SessionManager keeps the session. */
    fun sessionFile(): File =
        ApplicationProvider.getApplicationContext<Context>().preferencesDataStoreFile("session")

    /** Saves a session as an earlier run of the app would have, before the app reads it. */
    fun saveSession(token: String, user: User?) {
        val scope = CoroutineScope(Dispatchers.IO + Job())
        val store = PreferenceDataStoreFactory.create(scope = scope) { sessionFile() }
        runBlocking { SessionManager(store).saveSession(token, null, user) }
        scope.cancel()
    }

    fun saveSession(auth: JSONObject) = saveSession(auth.getString("access_token"), user(auth))

    fun user(auth: JSONObject): User = Gson().fromJson(auth.getJSONObject("user").toString(), User::class.java)

    /** A SessionManager of its own, for view models that a test builds itself. */
    fun newSessionManager(): SessionManager = SessionManager(
        PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + Job())) {
            File.createTempFile("session", ".preferences_pb").apply { delete() }
        }
    )

    /** Runs the main looper, where view models work, until the condition holds. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}

fun ComposeTestRule.onAllNodesWithTextCount(text: String) =
    onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().size

fun ComposeTestRule.waitForText(text: String) = waitUntil(10_000) { onAllNodesWithTextCount(text) > 0 }

fun ComposeTestRule.waitForDescription(description: String) =
    waitUntil(10_000) { onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty() }
