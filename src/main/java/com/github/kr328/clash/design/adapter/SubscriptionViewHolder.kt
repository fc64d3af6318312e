/*
 * Binds one plan row: name, content, traffic, the lowest price across periods, and one clickable
 * group per period. bindPeriod shows a group only when the plan has a price for that period. It
 * passes a copy of the plan, tagged with that period, to onPeriodClick. A tap on the row goes
 * through DismissOrSubscribeClickListener with the plan and this holder.
 */
package com.github.kr328.clash.design.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.kr328.clash.DismissOrSubscribeClickListener
import com.github.kr328.clash.design.databinding.ActivityItemSubscriptionBinding
import com.github.kr328.clash.network.PlanData

/**
 * A plan row: name, description and the price of each period the plan has. A tap on the row
 * subscribes with the first period that has a price; a tap on a period subscribes with that one.
 */
class SubscriptionViewHolder(
    private val binding: ActivityItemSubscriptionBinding,
    val onSubscribeClick: (PlanData) -> Unit,
    private val onPeriodClick: (PlanData) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    var selectedPlanData: PlanData? = null

    fun bind(data: PlanData) {
        selectedPlanData = data.copy()
        binding.subscriptionName.text = data.name
        binding.subscriptionDescription.text = data.content
        binding.subscriptionTime.text = "${data.transfer_enable ?: 0} GB"
        // The lowest price over all PERIODS keys that have one; if no key has a price, the amount
        // text is empty.
        val lowest = PlanData.PERIODS.keys.mapNotNull { data.priceOf(it) }.minOrNull()
        binding.subscriptionAmount.text = lowest?.let { PlanData.yuan(it) + " 起" } ?: ""
        binding.subscriptionStatus.text = "立即订阅"
        bindPeriod(data, "month_price", binding.grouponemohtthtest, binding.onemonthprice, binding.onemonthpriceday, 30)
        bindPeriod(data, "quarter_price", binding.groupquitytthtest, binding.onequietyprice, binding.onequietypriceday, 90)
        bindPeriod(data, "half_year_price", binding.grouphelfyear, binding.helfyearprice, binding.helfyearpriceday, 180)
        bindPeriod(data, "year_price", binding.grouponeyear, binding.oneyearprice, binding.oneyearpriceday, 365)
        itemView.setOnClickListener(DismissOrSubscribeClickListener(data, 1, this))
    }

    private fun bindPeriod(data: PlanData, period: String, group: View, price: TextView, perDay: TextView, days: Int) {
        val cents = data.priceOf(period)
        group.visibility = if (cents == null) View.GONE else View.VISIBLE
        if (cents == null) return
        price.text = PlanData.yuan(cents)
        // Integer division truncates, so 1000 over 30 days gives 33 per day.
        perDay.text = "每天 ${PlanData.yuan(cents / days)}"
        // selectedPlanType records which period was tapped and leaves the bound plan unchanged.
        group.setOnClickListener { onPeriodClick(data.copy(selectedPlanType = period)) }
    }
}
