/*
 * Lists the user's orders in a RecyclerView, one data-bound row per order. Setting orders replaces
 * the whole list and rebinds every row. Each holder fills its row from an OrderData and shows the
 * pay and cancel buttons only for status 0. The pay button calls onPayClick, while cancel goes
 * through ProfileFragmentActionClickListener with the holder and the order.
 */
package com.github.kr328.clash.design.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.github.kr328.clash.design.databinding.ActivityItemOrderBinding
import com.github.kr328.clash.fragment.ProfileFragmentActionClickListener
import com.github.kr328.clash.network.OrderData
import com.github.kr328.clash.network.PlanData
import com.litevpn.fast.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The user's orders, newest first as the panel gives them. */
class OrdersDataAdapter(
    private val onPayClick: (OrderData) -> Unit,
    private val onCancelClick: (OrderData) -> Unit,
) : RecyclerView.Adapter<OrdersDataAdapterViewHolder>() {
    var orders: List<OrderData> = emptyList()
        set(value) {
            field = value
            // A full refresh, since no item-level diff is computed.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = orders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OrdersDataAdapterViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.activity_item_order, parent, false),
        onPayClick,
        onCancelClick,
    )

    override fun onBindViewHolder(holder: OrdersDataAdapterViewHolder, position: Int) = holder.bind(orders[position])
}

/** One order: plan, period, time, amount and status; pay and cancel while it is pending. */
class OrdersDataAdapterViewHolder(
    private val binding: ActivityItemOrderBinding,
    private val onPayClick: (OrderData) -> Unit,
    val onCancelClick: (OrderData) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(order: OrderData) {
        binding.subscriptionName.text = order.plan?.name ?: "套餐"
        // A period key with an entry in PlanData.PERIODS shows that entry's label; any other key
        // is shown as it stands.
        binding.subscriptionDescription.text = PlanData.PERIODS[order.period] ?: order.period
        binding.subscriptionTime.text =
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(order.created_at * 1000))
        binding.subscriptionAmount.text = PlanData.yuan(order.total_amount)
        // A status outside 0 to 4 shows the fallback text instead of throwing.
        binding.subscriptionStatus.text = STATUS.getOrElse(order.status) { "未知" }
        val pending = order.status == 0
        binding.subscribeButton.visibility = if (pending) View.VISIBLE else View.GONE
        binding.cancelButton.visibility = if (pending) View.VISIBLE else View.GONE
        // Status 3 or 4 shows the paid stamp and status 2 shows the cancelled stamp; other
        // statuses show neither.
        binding.stampPaid.visibility = if (order.status == 3 || order.status == 4) View.VISIBLE else View.GONE
        binding.stampCancelled.visibility = if (order.status == 2) View.VISIBLE else View.GONE
        // Listeners are set on every bind because recycled holders are reused for other orders.
        binding.subscribeButton.setOnClickListener { onPayClick(order) }
        binding.cancelButton.setOnClickListener(ProfileFragmentActionClickListener(this, 1, order))
    }

    companion object {
        private val STATUS = listOf("待支付", "开通中", "已取消", "已完成", "已折抵")
    }
}
