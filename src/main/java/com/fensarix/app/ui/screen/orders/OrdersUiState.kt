/*
 * Holds the orders screen's orders, loading flag and status notifications.
 */
package com.fensarix.app.ui.screen.orders

import com.fensarix.app.data.model.Order

data class OrdersUiState(
    val orders: List<Order> = emptyList(),
    val isLoading: Boolean = false,
    val notifications: List<OrderNotification> = emptyList()
)
