/*
 * Checks how OrdersViewModel handles "order:updated" socket events against a real order on the
 * stub server. The test signs up, places an order, and builds the view model over its own
 * SessionManager. It fires payloads straight into the handlers registered on the view model's
 * socket. Each step then asserts on the order list and the notifications in its state.
 */
package com.fensarix.app

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fensarix.app.data.repository.OrderRepository
import com.fensarix.app.di.AppModule
import com.fensarix.app.ui.screen.orders.OrdersViewModel
import io.socket.client.Socket
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The rules of OrdersViewModel's order-status events and notifications. */
@RunWith(AndroidJUnit4::class)
class OrdersViewModelTest {

    @Test
    fun statusEventsUpdateKnownOrdersAndNotifyOnceForKnownStatuses() {
        val auth = Stub.signUp()
        val token = auth.getString("access_token")
        val id = Stub.placeOrder(token, "Cappuccino", 130.0, 1)
        val sessionManager = Stub.newSessionManager()
        // The session is stored before the view model is built, since the same sessionManager goes
        // both to the API service and to the view model.
        runBlocking { sessionManager.saveSession(token, null, Stub.user(auth)) }
        val vm = OrdersViewModel(OrderRepository(AppModule.provideApiService(sessionManager)), sessionManager)
        // Runs the main looper until the first load has brought the placed order into the state.
        Stub.waitFor { vm.state.value.orders.isNotEmpty() }

        // What the socket hands to the view model's "order:updated" handler.
        val socket = OrdersViewModel::class.java.getDeclaredField("socket").apply { isAccessible = true }.get(vm) as Socket
        // Calls the registered listeners directly, so events arrive without the server emitting
        // anything.
        val event = { payload: JSONObject -> socket.listeners("order:updated").forEach { it.call(payload) } }
        val state = { vm.state.value }

        event(JSONObject().put("id", id).put("status", "confirmed"))
        event(JSONObject().put("id", id).put("status", "confirmed"))
        assertEquals("confirmed", state().orders.single().status)
        assertEquals(listOf("confirmed"), state().notifications.map { it.status })

        // An id the state doesn't hold must leave the list as it was.
        event(JSONObject().put("id", id + 1000).put("status", "ready"))
        assertEquals(listOf(id), state().orders.map { it.id })

        event(JSONObject().put("id", id).put("status", "on-hold"))
        assertEquals("on-hold", state().orders.single().status)
        // Two notifications, one for "confirmed" and one for "on-hold", since the duplicate added
        // none.
        assertEquals(2, state().notifications.size)

        // Payloads missing either the id or the status change neither the order nor the
        // notifications.
        event(JSONObject().put("status", "ready"))
        event(JSONObject().put("id", id))
        assertEquals("on-hold", state().orders.single().status)
        assertEquals(2, state().notifications.size)

        val last = state().notifications.last().id
        vm.markRead(last)
        // Only the marked notification flips, so the earlier one stays unread.
        assertEquals(listOf(false, true), state().notifications.map { it.read })
        vm.clearNotifications()
        assertEquals(emptyList<Any>(), state().notifications)
    }
}
