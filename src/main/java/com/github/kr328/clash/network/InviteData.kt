package com.github.kr328.clash.network

/**
 * The user's invite codes and [stat]: registered users, commission earned (cents), commission
 * pending (cents), commission rate (%).
 */
data class InviteData(
    val codes: List<InviteCode> = emptyList(),
    val stat: List<Double> = emptyList(),
)
