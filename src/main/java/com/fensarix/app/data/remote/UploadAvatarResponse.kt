/*
 * Wraps the updated user that the avatar upload endpoint sends back.
 */
package com.fensarix.app.data.remote

import com.fensarix.app.data.model.User

data class UploadAvatarResponse(
    val user: User
)
