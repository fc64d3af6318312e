/*
 * Row types for a plan list: one header marker and wrapped `PlanData` entries.
 */
package com.github.kr328.clash.design.adapter

import com.github.kr328.clash.network.PlanData

sealed class PlanListItem {
    object Header : PlanListItem()
    data class Plan(val data: PlanData) : PlanListItem()
}
