/*
 * Holds an email, password and captchaData, which callers may omit.
 */
package com.github.kr328.clash.network

data class LoginRequest(
    val email: String, val password: String, val captchaData:String=""
)
