package com.fensarix.app.data.model

/**
 * Status and createdAt are plain strings; nothing here checks their format. The fields after items
 * come from the server; an order built from a socket payload keeps their defaults.
 */
data class Order(
    val id: Int,
    val total: Double,
    val status: String,
    val createdAt: String,
    val items: List<OrderItem>,
    val orderType: String = "pickup",
    val pickupTime: String? = null,
    val deliveryAddress: String? = null,
    val specialInstructions: String = "",
    val subtotal: Double = 0.0,
    val deliveryFee: Double = 0.0
)
