/*
 * Turns sign-in, sign-up, guest entry, avatar upload and logout into API calls plus changes to the
 * stored session. Login and register save the tokens and user only after the request returns, so a
 * thrown error leaves the previous session untouched.
 */
package com.fensarix.app.data.repository

import com.fensarix.app.data.local.SessionManager
import com.fensarix.app.data.model.AuthResponse
import com.fensarix.app.data.model.LoginRequest
import com.fensarix.app.data.model.RegisterRequest
import com.fensarix.app.data.remote.ApiService
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

@Singleton
class AuthRepository @Inject constructor(
    private val apiService: ApiService,
    private val sessionManager: SessionManager
) {
    suspend fun login(email: String, password: String): AuthResponse {
        val res = apiService.login(LoginRequest(email, password))
        // Runs only if the request did not throw, so a failed login never overwrites an existing
        // session.
        sessionManager.saveSession(res.accessToken, res.refreshToken, res.user)
        return res
    }

    suspend fun register(name: String, email: String, password: String): AuthResponse {
        val res = apiService.register(RegisterRequest(name, email, password))
        sessionManager.saveSession(res.accessToken, res.refreshToken, res.user)
        return res
    }

    /**
     * Makes no network request and only switches the local session into guest mode.
     */
    suspend fun loginAsGuest() {
        sessionManager.setGuestMode()
    }

    /**
     * Uploads the picture as the "avatar" part and keeps the user that the server returns. If the
     * request throws, the stored user stays as it was.
     */
    suspend fun uploadAvatar(userId: Int, bytes: ByteArray, mimeType: String) {
        // The same name, "avatar", is used for the form field and the file name, and a malformed
        // mimeType makes toMediaType throw before any request is sent.
        val part = MultipartBody.Part.createFormData("avatar", "avatar", bytes.toRequestBody(mimeType.toMediaType()))
        sessionManager.updateUser(apiService.uploadAvatar(userId, part).user)
    }

    /**
     * Only clears the local session and does not tell the server.
     */
    suspend fun logout() {
        sessionManager.clear()
    }
}
