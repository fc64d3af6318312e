/*
 * One entry of InviteData.codes, listed by the invitation screen.
 */
package com.github.kr328.clash.network

data class InviteCode(
    val id: Int = 0,
    val code: String = "",
    val pv: Int = 0,
)
