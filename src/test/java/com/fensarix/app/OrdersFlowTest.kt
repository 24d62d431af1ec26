/*
 * Lists, expands and live-updates orders that are placed through Stub before MainActivity
 * launches. Each test gets a fresh account from Stub.signUp and places orders with its token. It
 * then calls launchOrders, which saves the session, starts the app and opens the Orders tab. The
 * caller must close the returned scenario, which each test does with use.
 */
package com.fensarix.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.json.JSONObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Jobs 9 and 10: the orders list and live status updates, against the stub. */
@RunWith(AndroidJUnit4::class)
class OrdersFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val auth = Stub.signUp()
    private val token = auth.getString("access_token")

    /**
     * Returns the new order's id, which the screen shows as Order #id.
     */
    private fun placeOrder(name: String, price: Double, qty: Int) = Stub.placeOrder(token, name, price, qty)

    private fun launchOrders(): ActivityScenario<MainActivity> {
        Stub.saveSession(auth)
        // The Orders tab is clicked right after launch, so it must be on the first screen that the
        // saved session opens.
        return ActivityScenario.launch(MainActivity::class.java).also { compose.onNodeWithText("Orders").performClick() }
    }

    @Test
    fun theUsersOrdersAreListedAndACardExpandsAndCollapses() {
        val first = placeOrder("Hazelnut", 100.0, 2)
        val second = placeOrder("Croissant", 75.0, 1)
        launchOrders().use {
            // The summary counts lines, not units: one line of 2 Hazelnuts at 100.0 reads ₱200.00
            // · 1 item.
            compose.waitForText("Order #$second")
            compose.onNodeWithText("Order #$first").assertExists()
            compose.onNodeWithText("₱200.00 · 1 item").assertExists()

            // The first click expands the card to show the subtotal, pickup mode and quantity. The
            // second click collapses it until no Subtotal node remains.
            compose.onNodeWithText("Order #$first").performClick()
            compose.waitForText("Subtotal")
            compose.onNodeWithText("🛍 Pickup").assertExists()
            compose.onNodeWithText("× 2").assertExists()
            compose.onNodeWithText("Order #$first").performClick()
            compose.waitUntil { compose.onAllNodesWithTextCount("Subtotal") == 0 }
        }
    }

    @Test
    fun withoutOrdersTheButtonLeadsToTheMenu() {
        launchOrders().use {
            compose.waitForText("No orders yet")
            compose.onNodeWithText("Browse menu").performClick()
            compose.waitForText("Search")
        }
    }

    @Test
    fun aStatusChangeOnTheServerUpdatesTheBadgeAndTheBell() {
        val id = placeOrder("Cappuccino", 130.0, 1)
        launchOrders().use {
            compose.waitForText("Pending")
            // The socket joins the user's room after the orders load; the shop repeats the change
            // until it arrives, which the app counts once.
            compose.waitUntil(10_000) {
                Stub.call("POST", "stub/orders/$id/status", body = JSONObject().put("status", "confirmed"))
                compose.onAllNodesWithTextCount("Confirmed") > 0
            }
            // The single change counts as one unread notification, and opening the bell brings the
            // count to 0.
            compose.onNodeWithContentDescription("Notifications, 1 unread").performClick()
            compose.onNodeWithContentDescription("Notifications, 0 unread").assertExists()
        }
    }
}
