/*
 * Request body resetting a password with the emailed verification code.
 */
package com.github.kr328.clash.network

import androidx.annotation.Keep

@Keep
data class ResetPasswordRequest(
    val email: String,
    val email_code: String,
    val password: String
)
