/*
 * Forwards the rewards request straight to ApiService, with no caching or changes to the result.
 */
package com.fensarix.app.data.repository

import com.fensarix.app.data.model.RewardsResponse
import com.fensarix.app.data.remote.ApiService
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RewardRepository @Inject constructor(
    private val apiService: ApiService
) {
    suspend fun getRewards(): RewardsResponse = apiService.getRewards()
}
