/*
 * Runs the menu, cart and checkout through MainActivity while checking the stub server's copy of
 * the cart and orders. JUnit creates a new instance for each test method, so each test gets a
 * fresh account from Stub.signUp. Tests then either seed the server cart with putInServerCart
 * before saving the session and launching, or launch and act through the UI. Server state is read
 * back with the same token through serverCart and serverQty, and polled with waitUntil where the
 * screen can change before the server does.
 */
package com.fensarix.app

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fensarix.app.data.model.menuItems
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Jobs 5 to 8: the menu, adding to the cart, the cart screen and checkout, against the stub. */
@RunWith(AndroidJUnit4::class)
class CartFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val auth = Stub.signUp()
    private val token = auth.getString("access_token")

    /**
     * Parses the GET cart response as a JSON array of line objects.
     */
    private fun serverCart() = JSONArray(Stub.call("GET", "cart", token))

    /**
     * Returns the qty of the first line whose name matches exactly, or null when no line has that
     * name; the tests use null to confirm that a line was removed.
     */
    private fun serverQty(name: String): Int? =
        serverCart().let { cart -> (0 until cart.length()).map { cart.getJSONObject(it) } }
            .find { it.getString("name") == name }?.getInt("qty")

    /**
     * Copies the menu item's fields into a POST to the server cart. first throws
     * NoSuchElementException if the name isn't in menuItems.
     */
    private fun putInServerCart(name: String, qty: Int) {
        val item = menuItems.first { it.name == name }
        Stub.call("POST", "cart", token, JSONObject(mapOf("productId" to item.id, "name" to item.name,
            "description" to item.description, "image" to item.image, "price" to item.price, "qty" to qty)))
    }

    /**
     * The field is cleared before typing because performTextInput adds to existing text. onNode
     * requires exactly one node that accepts text input.
     */
    private fun search(text: String) {
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput(text)
    }

    @Test
    fun searchAndCategoryNarrowTheMenu() {
        Stub.saveSession(auth)
        ActivityScenario.launch(MainActivity::class.java).use {
            // Lowercase latte must match both drinks, so the search is expected to ignore case.
            // The Tea category then narrows the searched list further.
            search("latte")
            compose.onNodeWithText("Cafe Latte").assertExists()
            compose.onNodeWithText("Matcha Latte").assertExists()
            compose.onNodeWithText("Hazelnut").assertDoesNotExist()
            compose.onNodeWithText("Tea").performClick()
            compose.onNodeWithText("Matcha Latte").assertExists()
            compose.onNodeWithText("Cafe Latte").assertDoesNotExist()
        }
    }

    @Test
    fun itemsAddedFromTheMenuReachTheServersCartAndTheBadge() {
        Stub.saveSession(auth)
        ActivityScenario.launch(MainActivity::class.java).use {
            search("Cappuccino")
            compose.onNodeWithContentDescription("Add Cappuccino").performClick()
            search("Croissant")
            compose.onNodeWithContentDescription("Add Croissant").performClick()
            compose.onNodeWithContentDescription("Add Croissant").performClick()
            // The badge sums quantities: 1 Cappuccino plus 2 Croissants gives 3.
            compose.onNodeWithContentDescription("Cart, 3 items").assertExists()
            // Cappuccino is checked directly once the Croissant count reaches 2 on the server.
            compose.waitUntil(10_000) { serverQty("Croissant") == 2 }
            assertEquals(1, serverQty("Cappuccino"))
        }
    }

    @Test
    fun cartChangesReachTheScreenAndTheServer() {
        putInServerCart("Cappuccino", 1)
        putInServerCart("Croissant", 2)
        putInServerCart("Green Tea", 1)
        Stub.saveSession(auth)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForDescription("Cart, 4 items")
            compose.onNodeWithContentDescription("Cart, 4 items").performClick()
            // ₱370.00 is the total of the three seeded lines; the rise to ₱500.00 below shows that
            // one more Cappuccino adds ₱130.00.
            compose.waitForText("₱370.00")

            compose.onNodeWithContentDescription("Increase Cappuccino").performClick()
            compose.onNodeWithText("₱500.00").assertExists()
            compose.waitUntil(10_000) { serverQty("Cappuccino") == 2 }

            // Decreasing from 2 leaves 1; decreasing again at 1 removes the line, which serverQty
            // then reports as null.
            compose.onNodeWithContentDescription("Decrease Croissant").performClick()
            compose.waitUntil(10_000) { serverQty("Croissant") == 1 }
            compose.onNodeWithContentDescription("Decrease Croissant").performClick()
            compose.onNodeWithText("Croissant").assertDoesNotExist()
            compose.waitUntil(10_000) { serverQty("Croissant") == null }

            compose.onNodeWithContentDescription("Remove Cappuccino").performClick()
            compose.onNodeWithText("Cappuccino").assertDoesNotExist()
            compose.waitUntil(10_000) { serverQty("Cappuccino") == null }

            compose.onNodeWithText("Clear cart").performClick()
            compose.onNodeWithText("Your cart is empty").assertExists()
            compose.waitUntil(10_000) { serverCart().length() == 0 }
        }
    }

    @Test
    fun checkoutPlacesTheOrderOnTheServerAndEmptiesTheCart() {
        putInServerCart("Cappuccino", 2)
        putInServerCart("Croissant", 1)
        Stub.saveSession(auth)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForDescription("Cart, 3 items")
            compose.onNodeWithContentDescription("Cart, 3 items").performClick()
            compose.waitForText("Checkout")
            compose.onNodeWithText("Checkout").performClick()
            compose.waitForText("Order placed!")
            compose.onNodeWithText("Your cart is empty").assertExists()
        }
        // The fresh account has no other orders, so index 0 is the one just placed.
        val order = JSONArray(Stub.call("GET", "orders", token)).getJSONObject(0)
        // 2 × 130.0 for Cappuccino is 260.0, which leaves 75.0 for the Croissant in the 335.0
        // total.
        assertEquals(335.0, order.getDouble("total"), 0.001)
        val lines = order.getJSONArray("items")
        // Lines are expected in the order they went into the cart, each with its quantity.
        assertEquals(listOf("Cappuccino" to 2, "Croissant" to 1),
            (0 until lines.length()).map { lines.getJSONObject(it).let { l -> l.getString("name") to l.getInt("qty") } })
        assertEquals(0, serverCart().length())
    }
}
