/*
 * One points entry whose order id may be null; createdAt is a string.
 */
package com.fensarix.app.data.model

data class RewardEntry(
    val id: Int,
    val points: Int,
    val description: String,
    val orderId: Int?,
    val createdAt: String
)
