package com.github.kr328.clash.network

/** The logged-in user's subscription; traffic in bytes, [expired_at] in seconds or null for never. */
data class SubscribeData(
    val plan: PlanData? = null,
    val expired_at: Long? = null,
    val transfer_enable: Long? = null,
    val u: Long = 0,
    val d: Long = 0,
)
