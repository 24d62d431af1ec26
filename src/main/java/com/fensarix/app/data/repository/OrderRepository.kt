/*
 * Builds an order request from cart items and posts it, and also fetches past orders, with no
 * local state.
 */
package com.fensarix.app.data.repository

import com.fensarix.app.data.model.CartItem
import com.fensarix.app.data.model.Order
import com.fensarix.app.data.model.OrderItemRequest
import com.fensarix.app.data.model.PlaceOrderRequest
import com.fensarix.app.data.remote.ApiService
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OrderRepository @Inject constructor(
    private val apiService: ApiService
) {
    suspend fun getOrders(): List<Order> = apiService.getOrders()

    /**
     * The total is sent exactly as given and is not recomputed from the items, so the caller must
     * keep the two consistent.
     */
    suspend fun placeOrder(items: List<CartItem>, total: Double): Order =
        apiService.placeOrder(
            PlaceOrderRequest(
                items = items.map {
                    // Copies each item's qty along with its price, so two units at 5.0 are sent as
                    // price 5.0 and qty 2.
                    OrderItemRequest(it.id, it.name, it.description, it.image, it.price, it.qty)
                },
                total = total
            )
        )
}
