/*
 * Request body carrying the email address to be verified.
 */
package com.github.kr328.clash.network

import androidx.annotation.Keep

@Keep
data class EmailVerifyRequest(
    val email: String
)
