/*
 * Builds a CartViewModel on the real repositories and API client over a session manager from Stub.
 * It checks that a refused add is undone, and that a refused checkout keeps the cart and reports
 * an error until clearError.
 */
package com.fensarix.app

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fensarix.app.data.repository.CartRepository
import com.fensarix.app.data.repository.OrderRepository
import com.fensarix.app.di.AppModule
import com.fensarix.app.ui.screen.cart.CartViewModel
import com.fensarix.app.data.model.menuItems
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The rules that adding and checkout rest on, with the server refusing. */
@RunWith(AndroidJUnit4::class)
class CartViewModelTest {
    private val sessionManager = Stub.newSessionManager()

    /**
     * Each call builds a new view model over this instance's session manager, so the session must
     * be set before calling it.
     */
    private fun viewModel(): CartViewModel {
        val api = AppModule.provideApiService(sessionManager)
        return CartViewModel(CartRepository(api), OrderRepository(api), sessionManager)
    }

    @Test
    fun addItemIsRolledBackWhenTheServerRefusesAGuest() {
        runBlocking { sessionManager.setGuestMode() }
        val vm = viewModel()
        vm.addItem(menuItems[0], qty = 2)
        // The count rises to 2 at once, before the server answers. The refusal then brings it back
        // to 0 and leaves the cart empty.
        assertEquals(2, vm.totalItems.value)
        Stub.waitFor { vm.totalItems.value == 0 }
        assertTrue(vm.state.value.cart.isEmpty())
    }

    @Test
    fun failedCheckoutKeepsTheCartAndShowsTheErrorUntilCleared() {
        val auth = Stub.signUp()
        runBlocking { sessionManager.saveSession(auth.getString("access_token"), null, Stub.user(auth)) }
        val vm = viewModel()
        Stub.waitFor { !vm.state.value.isLoading }
        vm.addItem(menuItems[4])
        // The add must reach the server before the token is replaced; the wait expects
        // menuItems[4] to be Cappuccino.
        Stub.waitFor { Stub.call("GET", "cart", auth.getString("access_token")).contains("Cappuccino") }
        // The server no longer accepts the session's token.
        runBlocking { sessionManager.saveSession("revoked", null, Stub.user(auth)) }

        vm.checkout()
        Stub.waitFor { vm.state.value.error != null }
        assertEquals("Failed to place order. Try again.", vm.state.value.error)
        // The one line stays, orderPlaced stays false, and the message remains until clearError.
        assertEquals(1, vm.state.value.cart.size)
        assertEquals(false, vm.state.value.orderPlaced)
        vm.clearError()
        assertNull(vm.state.value.error)
    }
}
