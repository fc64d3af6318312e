/*
 * Response envelope pairing a status and message with optional CommConfigData.
 */
package com.github.kr328.clash.network

data class CommConfigResponse(
    val status: String? = null,
    val message: String? = null,
    val data: CommConfigData? = null,
)
