/*
 * Maps each cart operation directly onto an ApiService call, with no caching, so every read goes
 * to the server and every failure reaches the caller.
 */
package com.fensarix.app.data.repository

import com.fensarix.app.data.model.AddToCartRequest
import com.fensarix.app.data.model.CartItem
import com.fensarix.app.data.model.UpdateCartQtyRequest
import com.fensarix.app.data.remote.ApiService
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CartRepository @Inject constructor(
    private val apiService: ApiService
) {
    suspend fun getCart(): List<CartItem> = apiService.getCart()

    /**
     * Sends item.id as productId and copies the display fields, but ignores item.qty. Only the qty
     * argument is used, and it defaults to 1.
     */
    suspend fun addToCart(item: CartItem, qty: Int = 1): CartItem =
        apiService.addToCart(
            AddToCartRequest(
                productId = item.id,
                name = item.name,
                description = item.description,
                image = item.image,
                price = item.price,
                qty = qty
            )
        )

    /**
     * Passes the untyped reply from updateCartQty through unchanged.
     */
    suspend fun updateQty(productId: Int, qty: Int) =
        apiService.updateCartQty(productId, UpdateCartQtyRequest(qty))

    suspend fun removeItem(productId: Int) =
        apiService.removeFromCart(productId)

    suspend fun clearCart() = apiService.clearCart()
}
