/*
 * Request body giving the withdrawal method and the withdrawal account.
 */
package com.github.kr328.clash.network

import androidx.annotation.Keep

@Keep
data class WithdrawRequest(
    val withdraw_method: String,
    val withdraw_account: String
)
