/*
 * Click listener whose role is chosen by classId. With 0 it fades out a dialog. Any other value
 * picks a billing period for a plan, stores it on the holder's selected plan and passes that plan
 * to the holder's subscribe callback.
 */
package com.github.kr328.clash

import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.github.kr328.clash.design.adapter.SubscriptionViewHolder
import com.github.kr328.clash.network.PlanData

class DismissOrSubscribeClickListener(
    val first: Any,
    val classId: Int,
    val second: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> dismissWithFade(first as AppCompatDialog, second as View, null)
            else -> {
                val data = first as PlanData
                val holder = second as SubscriptionViewHolder
                // Pick the first billing period that has a positive price, falling back to monthly
                val planType = if ((data.month_price ?: 0L) <= 0L) {
                    // Example: month_price null, onetime_price 0 and quarter_price 300 gives
                    // "quarter_price". If every price is null or not positive, the result is still
                    // "month_price".
                    if ((data.onetime_price ?: 0) > 0) {
                        "onetime_price"
                    } else if ((data.quarter_price ?: 0L) > 0L) {
                        "quarter_price"
                    } else if ((data.half_year_price ?: 0L) > 0L) {
                        "half_year_price"
                    } else if ((data.year_price ?: 0L) > 0L) {
                        "year_price"
                    } else {
                        "month_price"
                    }
                } else {
                    "month_price"
                }
                // The type is written only when selectedPlanData is non-null. Otherwise the
                // callback gets the raw data with no type set by this listener.
                holder.selectedPlanData?.selectedPlanType = planType
                holder.onSubscribeClick.invoke(holder.selectedPlanData ?: data)
            }
        }
    }
}
