package com.fensarix.app.data.model

/**
 * Status and createdAt are plain strings; nothing here checks their format.
 */
data class Order(
    val id: Int,
    val total: Double,
    val status: String,
    val createdAt: String,
    val items: List<OrderItem>
)
