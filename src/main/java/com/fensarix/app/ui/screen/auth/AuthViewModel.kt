package com.fensarix.app.ui.screen.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensarix.app.data.local.SessionManager
import com.fensarix.app.data.repository.AuthRepository
import com.google.gson.JsonParser
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException

data class AuthUiState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val signedIn: Boolean = false
)

@HiltViewModel
class AuthViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val sessionManager: SessionManager
) : ViewModel() {

    private val _state = MutableStateFlow(AuthUiState())
    val state: StateFlow<AuthUiState> = _state.asStateFlow()

    fun isAuthenticated(): Boolean = sessionManager.isAuthenticated()

    fun login(email: String, password: String) = submit { authRepository.login(email, password) }

    fun register(name: String, email: String, password: String) =
        submit { authRepository.register(name, email, password) }

    fun continueAsGuest() = submit { authRepository.loginAsGuest() }

    fun clearError() {
        _state.update { it.copy(error = null) }
    }

    private fun submit(request: suspend () -> Unit) {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, error = null) }
            try {
                request()
                _state.update { it.copy(isLoading = false, signedIn = true) }
            } catch (e: Exception) {
                _state.update { it.copy(isLoading = false, error = errorMessage(e)) }
            }
        }
    }

    // The server's refusal carries its reason in the body's "message".
    private fun errorMessage(e: Exception): String =
        (e as? HttpException)?.response()?.errorBody()?.string()
            ?.let { runCatching { JsonParser.parseString(it).asJsonObject["message"].asString }.getOrNull() }
            ?: "Could not reach the server. Try again."
}
