/*
 * Checks which screen MainActivity opens first: the sign-in choices when nothing is saved, and the
 * menu when a session is saved through Stub before launch.
 */
package com.fensarix.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fensarix.app.data.model.User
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
        // Saved before launch so the activity finds a session at start. The assertions then look
        // for the menu's Search text and one of its items.
        Stub.saveSession("saved-token", User(7, "Ana", "ana@example.com", null, 1, null))
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Search").assertExists()
            compose.onNodeWithText("Hazelnut").assertExists()
        }
    }
}
