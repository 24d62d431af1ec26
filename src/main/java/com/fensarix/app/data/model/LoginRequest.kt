package com.fensarix.app.data.model

data class LoginRequest(
    val email: String,
    val password: String
)
