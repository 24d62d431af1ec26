package com.fensarix.app

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fensarix.app.data.local.SessionManager
import com.fensarix.app.data.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun withoutSessionTheSignInScreenShows() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Continue as guest").assertExists()
            compose.onNodeWithText("Sign in").assertExists()
        }
    }

    @Test
    fun sessionSavedInDataStoreOpensTheMenu() {
        // A previous run's session, saved to the app's DataStore file before the app reads it.
        val context = ApplicationProvider.getApplicationContext<Context>()
        val scope = CoroutineScope(Dispatchers.IO + Job())
        val store = PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("session") }
        runBlocking { SessionManager(store).saveSession("saved-token", null, User(7, "Ana", "ana@example.com", null, 1, null)) }
        scope.cancel()

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Search").assertExists()
            compose.onNodeWithText("Hazelnut").assertExists()
        }
    }
}
