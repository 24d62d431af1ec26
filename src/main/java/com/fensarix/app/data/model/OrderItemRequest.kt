/*
 * Carries one item's product, price and quantity, with no id or size.
 */
package com.fensarix.app.data.model

data class OrderItemRequest(
    val productId: Int,
    val name: String,
    val description: String?,
    val image: String,
    val price: Double,
    val qty: Int
)
