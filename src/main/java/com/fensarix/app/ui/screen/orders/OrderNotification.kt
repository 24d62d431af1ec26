/*
 * Describes one order status notice, which is unread unless read is set.
 */
package com.fensarix.app.ui.screen.orders

data class OrderNotification(
    val id: Int,
    val orderId: Int,
    val status: String,
    val title: String,
    val body: String,
    val read: Boolean = false
)
