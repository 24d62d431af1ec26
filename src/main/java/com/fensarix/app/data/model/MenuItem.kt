/*
 * A menu entry grouped by its category string; description is non-null.
 */
package com.fensarix.app.data.model

data class MenuItem(
    val id: Int,
    val name: String,
    val description: String,
    val image: String,
    val price: Double,
    val category: String
)
