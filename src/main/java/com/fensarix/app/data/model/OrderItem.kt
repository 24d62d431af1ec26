/*
 * One order line with price, quantity and a size defaulting to Regular.
 */
package com.fensarix.app.data.model

data class OrderItem(
    val id: Int,
    val productId: Int,
    val name: String,
    val description: String?,
    val image: String,
    val price: Double,
    val qty: Int,
    val size: String = "Regular"
)
