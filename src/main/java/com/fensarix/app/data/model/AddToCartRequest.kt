/*
 * Payload for adding a product; qty defaults to 1, description nullable.
 */
package com.fensarix.app.data.model

data class AddToCartRequest(
    val productId: Int,
    val name: String,
    val description: String?,
    val image: String,
    val price: Double,
    val qty: Int = 1
)
