/*
 * Feeds the store list: a fixed header row at position 0, followed by one SubscriptionViewHolder
 * row per plan. setData rebuilds the item list around the header and refreshes everything. View
 * type 0 marks the header and 1 marks a plan, and onBindViewHolder casts the holder according to
 * that type.
 */
package com.github.kr328.clash.design.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.kr328.clash.design.PreferenceManager
import com.github.kr328.clash.design.databinding.ActivityItemSubscriptionBinding
import com.github.kr328.clash.network.PlanData
import com.litevpn.fast.R

/** The store's list: one header row, then one row per plan. */
class PlanDataAdapter(
    private val onSubscribeClick: (PlanData) -> Unit,
    private val onPeriodClick: (PlanData) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Before setData the list holds only the header, and afterwards plan i always sits at position
     * i + 1.
     */
    private var items: List<PlanListItem> = listOf(PlanListItem.Header)

    fun setData(plans: List<PlanData>) {
        items = listOf(PlanListItem.Header) + plans.map { PlanListItem.Plan(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The casts in onBindViewHolder rely on these two values matching the holders built in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is PlanListItem.Header) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 0) return HeaderViewHolder(inflater.inflate(R.layout.item_plan_header, parent, false))
        val binding = ActivityItemSubscriptionBinding.inflate(inflater, parent, false)
        return SubscriptionViewHolder(binding, onSubscribeClick, onPeriodClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is PlanListItem.Plan -> (holder as SubscriptionViewHolder).bind(item.data)
            PlanListItem.Header -> {
                // Read on every header bind, so a change to the darkMode preference shows on the
                // next rebind.
                val isDark = PreferenceManager.prefs.getBoolean("darkMode", false)
                holder as HeaderViewHolder
                HeaderViewHolder.setAllTextColor(
                    holder, isDark, Color.parseColor("#99E6C27A"), Color.parseColor("#E6C27A"), holder.itemView
                )
            }
        }
    }
}
