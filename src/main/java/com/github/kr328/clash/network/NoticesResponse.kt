/*
 * Notice list response with total count, message and status, all nullable.
 */
package com.github.kr328.clash.network

data class NoticesResponse(
    val data: List<NoticeData>?,
    val total: Int?,
    val message: String?,
    val status: String?
)
