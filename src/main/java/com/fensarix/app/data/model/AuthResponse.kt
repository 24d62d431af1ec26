/*
 * Auth reply parsed by Gson, mapping snake_case JSON keys to camelCase fields; only refreshToken
 * may be null.
 */
package com.fensarix.app.data.model

import com.google.gson.annotations.SerializedName

data class AuthResponse(
    val success: Boolean,
    val message: String,
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String?,
    @SerializedName("expires_in")
    val expiresIn: Int,
    val user: User
)
