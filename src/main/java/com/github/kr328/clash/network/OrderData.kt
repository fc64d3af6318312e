package com.github.kr328.clash.network

/** An order; [status] 0 pending, 1 processing, 2 cancelled, 3 completed. [total_amount] in cents. */
data class OrderData(
    val trade_no: String = "",
    val period: String? = null,
    val total_amount: Long = 0,
    val status: Int = 0,
    val created_at: Long = 0,
    val plan: PlanData? = null,
)
