/*
 * Groups a list of item requests with a single order total.
 */
package com.fensarix.app.data.model

data class PlaceOrderRequest(
    val items: List<OrderItemRequest>,
    val total: Double
)
