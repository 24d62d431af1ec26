/*
 * Gson maps userType from the user_type key; role and avatar may be null.
 */
package com.fensarix.app.data.model

import com.google.gson.annotations.SerializedName

data class User(
    val id: Int,
    val name: String,
    val email: String,
    val role: String?,
    @SerializedName("user_type") val userType: Int,
    val avatar: String?
)
