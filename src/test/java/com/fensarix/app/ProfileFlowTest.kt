/*
 * Drives MainActivity's Profile screen under Robolectric against the stub server. It covers
 * rewards, sign out, and changing the profile picture. Each test signs up a fresh account and
 * writes its session into the app's DataStore file before launching. Picture tests answer the
 * image picker through Robolectric's activity shadow. Results are checked both on screen and
 * through the stub's API or the session file.
 */
package com.fensarix.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Jobs 11, 12 and 13: rewards, sign out and the profile picture, against the stub. */
@RunWith(AndroidJUnit4::class)
class ProfileFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val auth = Stub.signUp()
    private val token = auth.getString("access_token")

    private val image = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }

    private fun launchProfile(): ActivityScenario<MainActivity> {
        Stub.saveSession(auth)
        // Launching lands on the first screen, so the test clicks through to Profile.
        return ActivityScenario.launch(MainActivity::class.java).also { compose.onNodeWithText("Profile").performClick() }
    }

    @Test
    fun rewardsShowThePointsTheServerAwardedAndBackReturns() {
        // A total of 130.0 × 2 = 260, for which the test expects 26 points.
        val orderId = Stub.placeOrder(token, "Cappuccino", 130.0, 2)
        launchProfile().use {
            compose.onNodeWithText("Rewards").performClick()
            compose.waitForText("+26 pts")
            compose.onNodeWithText("26").assertExists()
            compose.onNodeWithText("Order #$orderId").assertExists()
            compose.onNodeWithContentDescription("Back").performClick()
            compose.waitForText("Sign out")
        }
    }

    @Test
    fun signOutReturnsToSignInAndARestartStaysSignedOut() {
        launchProfile().use {
            compose.onNodeWithText("Sign out").performClick()
            compose.waitForText("Continue as guest")
        }
        // Sign out must remove the token from the stored session, not only leave the screen.
        assertFalse(Stub.sessionFile().readText().contains(token))
        // A fresh launch reads the stored session again and must still show sign-in.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Continue as guest").assertExists()
        }
    }

    private fun pickImage(scenario: ActivityScenario<MainActivity>) {
        compose.onNodeWithText("Change picture").performClick()
        // Lets the click start the picker before its pending result request is read.
        compose.waitForIdle()
        scenario.onActivity {
            val picker = shadowOf(it).nextStartedActivityForResult
            // Answers the picker with RESULT_OK and the temp file's Uri, as a gallery would.
            shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        }
    }

    @Test
    fun aPickedImageIsUploadedAndBecomesTheProfilePicture() {
        launchProfile().use { scenario ->
            pickImage(scenario)
            compose.waitForDescription("Profile picture")
        }
        val signIn = JSONObject(mapOf("email" to auth.getJSONObject("user").getString("email"), "password" to "secret1"))
        // Signing in again fetches the avatar URL the server now holds, independently of the app.
        val avatar = JSONObject(Stub.call("POST", "auth/signin", body = signIn)).getJSONObject("user").getString("avatar")
        assertArrayEquals(image.readBytes(), Stub.bytes(avatar))
        // The app must also have written the new avatar URL into its saved session.
        assertTrue(Stub.sessionFile().readText().contains(avatar))
    }

    @Test
    fun aRefusedUploadShowsAnErrorAndKeepsTheUser() {
        // The real user with a token the upload should fail on.
        Stub.saveSession("revoked", Stub.user(auth))
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.onNodeWithText("Profile").performClick()
            pickImage(scenario)
            compose.waitForText("Failed to upload the picture. Try again.")
            compose.onNodeWithContentDescription("No profile picture").assertExists()
            // The user's name from signUp still shows, so the failure didn't sign them out.
            compose.onNodeWithText("Ana").assertExists()
        }
    }
}
