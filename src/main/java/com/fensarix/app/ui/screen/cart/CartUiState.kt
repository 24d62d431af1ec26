/*
 * Holds the cart screen's items, plus its loading, order-placement, error and order-placed flags.
 */
package com.fensarix.app.ui.screen.cart

import com.fensarix.app.data.model.CartItem

data class CartUiState(
    val cart: List<CartItem> = emptyList(),
    val isLoading: Boolean = false,
    val isPlacingOrder: Boolean = false,
    val error: String? = null,
    val orderPlaced: Boolean = false
)
