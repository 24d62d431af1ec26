/*
 * Holds the rewards screen's state and loads it once, in init, from RewardRepository, so each new
 * view model instance makes one request.
 */
package com.fensarix.app.ui.screen.rewards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensarix.app.data.model.RewardsResponse
import com.fensarix.app.data.repository.RewardRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The defaults describe the first frame: nothing loaded yet, isLoading true and no error.
 */
data class RewardsUiState(
    val rewards: RewardsResponse? = null,
    val isLoading: Boolean = true,
    val error: String? = null
)

@HiltViewModel
class RewardsViewModel @Inject constructor(
    private val rewardRepository: RewardRepository
) : ViewModel() {

    private val _state = MutableStateFlow(RewardsUiState())
    val state: StateFlow<RewardsUiState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // Either branch replaces the whole state, so a success never carries an old error.
            // Nothing here retries after a failure.
            _state.value = try {
                RewardsUiState(rewards = rewardRepository.getRewards(), isLoading = false)
            } catch (_: Exception) {
                RewardsUiState(isLoading = false, error = "Failed to load rewards.")
            }
        }
    }
}
