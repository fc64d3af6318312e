package com.github.kr328.clash.network

/** The panel's reply: [data] on success, [message] on an error. */
data class ApiResponse<T>(
    val data: T? = null,
    val message: String? = null,
)
