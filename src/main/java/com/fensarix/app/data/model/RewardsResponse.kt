/*
 * Pairs a total point count with the list of reward entries.
 */
package com.fensarix.app.data.model

data class RewardsResponse(val totalPoints: Int, val history: List<RewardEntry>)
