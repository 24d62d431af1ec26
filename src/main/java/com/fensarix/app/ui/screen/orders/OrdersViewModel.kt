/*
 * Holds the orders screen state: it loads the user's orders once on creation, then opens a
 * Socket.IO connection for live status changes. Incoming events are parsed into Order values,
 * deduplicated by id and status, applied to the matching order, and turned into a newest-first
 * notification when the status has known wording. The socket is opened only after a successful
 * load, so the initial orders are already recorded as seen. Read and clear actions are plain state
 * updates, and onCleared removes listeners and disconnects.
 */
package com.fensarix.app.ui.screen.orders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensarix.app.data.local.SessionManager
import com.fensarix.app.data.model.Order
import com.fensarix.app.data.repository.OrderRepository
import com.fensarix.app.di.AppModule
import io.socket.client.IO
import io.socket.client.Socket
import java.net.URI
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject

class OrdersViewModel @Inject constructor(
    private val orderRepository: OrderRepository,
    private val sessionManager: SessionManager
) : ViewModel() {

    private val _state = MutableStateFlow(OrdersUiState())
    val state: StateFlow<OrdersUiState> = _state.asStateFlow()

    private var socket: Socket? = null
    // Track seen (orderId:status) pairs to deduplicate socket events
    private val seenKeys = mutableSetOf<String>()
    /**
     * Incremented for each created notification, giving ids that markRead matches against.
     */
    private var notifSeq = 0

    init {
        loadOrders()
    }

    private fun loadOrders() {
        // With no token nothing loads, the state keeps its defaults and no socket is opened.
        if (sessionManager.token == null) return
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            try {
                val orders = orderRepository.getOrders()
                // Pre-populate seen keys so initial load doesn't trigger notifications
                orders.forEach { order -> seenKeys.add("${order.id}:${order.status}") }
                _state.update { it.copy(orders = orders, isLoading = false) }
                // Connected only after seenKeys is filled, so an event repeating a loaded status,
                // e.g. "12:ready" for order 12 already loaded as ready, is dropped.
                connectSocket()
            } catch (_: Exception) {
                // A failed fetch only clears the loading flag; no socket is opened and no error is
                // put in state.
                _state.update { it.copy(isLoading = false) }
            }
        }
    }

    private fun connectSocket() {
        val token = sessionManager.token ?: return
        // Both a token and a current user id are required; without either the connection is
        // skipped silently.
        val userId = sessionManager.user.value?.id ?: return
        try {
            val opts = IO.Options.builder()
                .setAuth(mapOf("token" to token))
                .setTransports(arrayOf("websocket", "polling"))
                .build()
            socket = IO.socket(URI.create(AppModule.serverUrl), opts)
            socket?.apply {
                // Each time the connect event fires, the client asks to join its user room,
                // sending token and user id in the payload as well as the auth map.
                on("connect") {
                    emit("join-user-room", JSONObject().apply {
                        put("token", token)
                        put("userId", userId)
                    })
                }
                // One handler serves all three event names and reads only the first argument, so
                // every variant goes through the same parse and dedupe path.
                val handler: (Array<Any>) -> Unit = { args ->
                    parseOrder(args.firstOrNull())?.let { handleOrderUpdate(it) }
                }
                on("order:updated", handler)
                on("order:update", handler)
                on("order:status", handler)
                connect()
            }
        } catch (_: Exception) {}
    }

    private fun parseOrder(payload: Any?): Order? {
        if (payload !is JSONObject) return null
        return try {
            // optInt yields 0 for a missing or non-numeric id, which is rejected; an empty status
            // is rejected too. Only id and status are used by handleOrderUpdate.
            val id = payload.optInt("id").takeIf { it != 0 } ?: return null
            Order(
                id = id,
                status = payload.optString("status").ifEmpty { return null },
                total = payload.optDouble("total", 0.0),
                createdAt = payload.optString("createdAt", ""),
                items = emptyList()
            )
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private val statusCopy = mapOf(
            "pending"   to Pair("Order received",    "Your order is waiting for confirmation."),
            "confirmed" to Pair("Order confirmed",   "Your order confirmed! ☕ We'll start soon."),
            "preparing" to Pair("Being prepared",    "We're preparing your order now!"),
            "ready"     to Pair("Order ready!",      "Your order is ready for pickup! \uD83C\uDF89"),
            "delivered" to Pair("Order delivered",   "Your order has been delivered. Enjoy! ✨"),
            "cancelled" to Pair("Order cancelled",   "Your order has been cancelled."),
        )
    }

    private fun handleOrderUpdate(order: Order) {
        val key = "${order.id}:${order.status}"
        // Set.add returns false for a known key, so each id:status pair is handled once; an order
        // returning to a status it already had is skipped as well.
        if (!seenKeys.add(key)) return // duplicate — skip
        _state.update { state ->
            // Update the matching order in-place
            val updated = state.orders.map { o ->
                if (o.id == order.id) o.copy(status = order.status) else o
            }
            // Only create a notification for known status transitions
            val copy = statusCopy[order.status]
            if (copy != null) {
                notifSeq++
                val notif = OrderNotification(
                    id = notifSeq,
                    orderId = order.id,
                    status = order.status,
                    title = "#${order.id} — ${copy.first}",
                    body = copy.second
                )
                // Prepending keeps the notification list newest first.
                state.copy(orders = updated, notifications = listOf(notif) + state.notifications)
            } else {
                state.copy(orders = updated)
            }
        }
    }

    fun markRead(id: Int) {
        _state.update { s ->
            s.copy(notifications = s.notifications.map { n ->
                if (n.id == id) n.copy(read = true) else n
            })
        }
    }

    fun markAllRead() {
        _state.update { s ->
            s.copy(notifications = s.notifications.map { it.copy(read = true) })
        }
    }

    fun clearNotifications() {
        _state.update { it.copy(notifications = emptyList()) }
    }

    override fun onCleared() {
        super.onCleared()
        // Listeners are removed before disconnecting so no handler runs against a cleared view
        // model.
        socket?.off()
        socket?.disconnect()
        socket = null
    }
}
