/*
 * Request body naming, by its trade number, the order to cancel.
 */
package com.github.kr328.clash.network

import androidx.annotation.Keep

@Keep
data class CancelOrderRequest(
    val trade_no: String
)
