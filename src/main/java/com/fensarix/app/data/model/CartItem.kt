/*
 * One cart line: product fields plus quantity; description may be null.
 */
package com.fensarix.app.data.model

data class CartItem(
    val id: Int,
    val name: String,
    val description: String?,
    val image: String,
    val price: Double,
    val qty: Int
)
