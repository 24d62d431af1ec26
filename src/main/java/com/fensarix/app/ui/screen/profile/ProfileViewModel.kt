/*
 * Exposes the session's user and an upload error to the profile screen, and runs avatar upload and
 * logout on viewModelScope through AuthRepository.
 */
package com.fensarix.app.ui.screen.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensarix.app.data.local.SessionManager
import com.fensarix.app.data.model.User
import com.fensarix.app.data.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val sessionManager: SessionManager,
    private val authRepository: AuthRepository
) : ViewModel() {

    /** Null for a guest. */
    val user: StateFlow<User?> = sessionManager.user

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    fun uploadAvatar(bytes: ByteArray, mimeType: String) {
        // A guest has no id, so the call returns before launching anything.
        val userId = user.value?.id ?: return
        viewModelScope.launch {
            // Cleared first so that an earlier failure's message disappears during a retry. Any
            // exception from the repository replaces it with one fixed message.
            _error.value = null
            try {
                authRepository.uploadAvatar(userId, bytes, mimeType)
            } catch (_: Exception) {
                _error.value = "Failed to upload the picture. Try again."
            }
        }
    }

    /**
     * onDone runs only after authRepository.logout returns, and it runs inside the launched
     * coroutine.
     */
    fun logout(onDone: () -> Unit) {
        viewModelScope.launch {
            authRepository.logout()
            onDone()
        }
    }
}
