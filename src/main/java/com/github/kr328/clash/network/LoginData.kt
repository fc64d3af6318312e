/*
 * Body of a login or register answer; both fields nullable.
 */
package com.github.kr328.clash.network

data class LoginData(
    val token: String? = null,
    val auth_data: String? = null,
)
