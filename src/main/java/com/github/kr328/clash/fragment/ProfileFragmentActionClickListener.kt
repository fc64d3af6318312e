/*
 * One click listener serves two unrelated actions, chosen by type, with target and argument cast
 * to types that depend on that choice.
 */
package com.github.kr328.clash.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.github.kr328.clash.UpdateActivity
import com.github.kr328.clash.design.adapter.OrdersDataAdapterViewHolder
import com.github.kr328.clash.network.OrderData

class ProfileFragmentActionClickListener(val target: Any, val type: Int, val argument: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Type 0 needs target as ProfileFragment and argument as FragmentActivity; any other value
        // needs OrdersDataAdapterViewHolder and OrderData. A mismatch throws ClassCastException at
        // click time.
        when (type) {
            0 -> {
                val fragment = target as ProfileFragment
                val activity = argument as FragmentActivity
                // The activity only serves as the Intent's context, while the fragment starts
                // UpdateActivity.
                fragment.startActivity(Intent(activity, UpdateActivity::class.java))
            }
            else -> {
                val viewHolder = target as OrdersDataAdapterViewHolder
                val orderData = argument as OrderData
                // The order is passed to the view holder's onCancelClick callback.
                viewHolder.onCancelClick.invoke(orderData)
            }
        }
    }
}
