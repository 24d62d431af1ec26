/*
 * Drives the sign-in screen of a newly launched MainActivity through sign-up, sign-in, guest entry
 * and refused requests against the stub server. Success is judged by the menu's Search text
 * appearing and, for accounts, by the app's session file containing the account's email.
 */
package com.fensarix.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Jobs 2, 3 and 4 through the sign-in screen, against the stub server. */
@RunWith(AndroidJUnit4::class)
class AuthFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Finds the field by its visible label and types into it, so the label must be on screen when
     * this is called.
     */
    private fun fill(label: String, text: String) = compose.onNodeWithText(label).performTextInput(text)

    @Test
    fun signUpSavesTheSessionAndOpensTheMenu() {
        val email = Stub.newEmail()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("New here? Create an account").performClick()
            fill("Name", "Ana")
            fill("Email", email)
            fill("Password", "secret1")
            compose.onNodeWithText("Sign up").performClick()
            compose.waitForText("Search")
        }
        // Checked after the scenario closes, so the session must be written to the file, not just
        // held in memory.
        assertTrue(Stub.sessionFile().readText().contains(email))
    }

    @Test
    fun signInWithAnAccountOpensTheMenu() {
        // The account is created through Stub before launch, so the UI only has to sign in.
        val email = Stub.signUp().getJSONObject("user").getString("email")
        ActivityScenario.launch(MainActivity::class.java).use {
            fill("Email", email)
            fill("Password", "secret1")
            compose.onNodeWithText("Sign in").performClick()
            compose.waitForText("Search")
        }
        assertTrue(Stub.sessionFile().readText().contains(email))
    }

    @Test
    fun continueAsGuestOpensTheMenu() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Continue as guest").performClick()
            compose.waitForText("Search")
        }
    }

    @Test
    fun refusedRequestsShowTheServersReasonAndSaveNoSession() {
        val email = Stub.signUp().getJSONObject("user").getString("email")
        ActivityScenario.launch(MainActivity::class.java).use {
            fill("Email", email)
            fill("Password", "wrong-password")
            compose.onNodeWithText("Sign in").performClick()
            compose.waitForText("Invalid email or password")

            compose.onNodeWithText("New here? Create an account").performClick()
            fill("Email", Stub.newEmail())
            fill("Password", "secret1")
            compose.onNodeWithText("Sign up").performClick()
            // Sign-up is sent without a name, and the screen shows the server's reason for
            // refusing it.
            compose.waitForText("Name, email and password are required")
            compose.onNodeWithText("Continue as guest").assertExists()
        }
        // Passes when there is no session file or when the file holds no access_token, which shows
        // that neither refused request saved a session.
        assertFalse(Stub.sessionFile().exists() && Stub.sessionFile().readText().contains("access_token"))
    }
}
