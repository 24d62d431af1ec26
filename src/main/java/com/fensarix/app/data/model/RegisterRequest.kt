/*
 * Holds a name, email and password together as one value.
 */
package com.fensarix.app.data.model

data class RegisterRequest(
    val name: String,
    val email: String,
    val password: String
)
