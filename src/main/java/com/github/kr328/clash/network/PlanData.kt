package com.github.kr328.clash.network

/** A plan; prices are in cents, traffic in GB. [selectedPlanType] is the period chosen in the app. */
data class PlanData(
    val id: Int = 0,
    val name: String? = null,
    val content: String? = null,
    val transfer_enable: Long? = null,
    val month_price: Long? = null,
    val quarter_price: Long? = null,
    val half_year_price: Long? = null,
    val year_price: Long? = null,
    val onetime_price: Int? = null,
    var selectedPlanType: String? = null,
) {
    /** The price of a period ("month_price" …), null when the plan has no such period. */
    fun priceOf(period: String): Long? = when (period) {
        "month_price" -> month_price
        "quarter_price" -> quarter_price
        "half_year_price" -> half_year_price
        "year_price" -> year_price
        "onetime_price" -> onetime_price?.toLong()
        else -> null
    }?.takeIf { it > 0 }

    companion object {
        /** The periods with their names, in the order the store shows them. */
        val PERIODS = linkedMapOf(
            "month_price" to "月付",
            "quarter_price" to "季付",
            "half_year_price" to "半年付",
            "year_price" to "年付",
            "onetime_price" to "一次性",
        )

        fun yuan(cents: Long): String = "¥%.2f".format(cents / 100.0)
    }
}
