/*
 * Lists the user's orders in a RecyclerView and lets each row be paid or cancelled. Paying opens
 * showPaymentDialog with the order's trade number. A successful cancel reloads the whole list.
 * loadOrders runs once at creation and again after each cancel, and it shows or hides the empty
 * view.
 */
package com.github.kr328.clash

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.kr328.clash.design.PreferenceManager
import com.github.kr328.clash.design.adapter.OrdersDataAdapter
import com.github.kr328.clash.design.showPaymentDialog
import com.github.kr328.clash.network.ApiClient
import com.github.kr328.clash.network.ApiService
import com.github.kr328.clash.network.CancelOrderRequest
import com.github.kr328.clash.network.panelMessage
import com.github.kr328.clash.network.safeApiRequestCall
import com.litevpn.fast.R
import kotlinx.coroutines.launch

/** The panel's orders; a pending one can be paid or cancelled. */
class MyOrdersActivity : AppCompatActivity() {
    private val api by lazy { ApiClient.retrofit.create(ApiService::class.java) }
    /**
     * A getter, so each request reads the token saved at that moment rather than one captured at
     * creation.
     */
    private val token get() = PreferenceManager.prefs.getString("loginauthData", "").orEmpty()
    /**
     * Assigned in onCreate before the RecyclerView or any load uses it.
     */
    private lateinit var adapter: OrdersDataAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_orders)
        findViewById<View>(R.id.back_button).setOnClickListener { finish() }
        adapter = OrdersDataAdapter(
            onPayClick = { order -> lifecycleScope.launch { showPaymentDialog(this@MyOrdersActivity, order.trade_no) } },
            onCancelClick = { order ->
                lifecycleScope.launch {
                    val response = safeApiRequestCall { api.cancelOrder(token, CancelOrderRequest(order.trade_no)) }
                    // After a cancel the list is fetched again from the panel rather than the row
                    // being removed locally.
                    if (response?.isSuccessful == true) loadOrders()
                    else Toast.makeText(this@MyOrdersActivity, "取消失败：${response.panelMessage()}", Toast.LENGTH_LONG).show()
                }
            },
        )
        findViewById<RecyclerView>(R.id.orders_recycler_view).apply {
            layoutManager = LinearLayoutManager(this@MyOrdersActivity)
            // Qualified because inside apply the bare name adapter refers to the RecyclerView's
            // own property.
            adapter = this@MyOrdersActivity.adapter
        }
        lifecycleScope.launch { loadOrders() }
    }

    private suspend fun loadOrders() {
        val response = safeApiRequestCall { api.getOrders(token) }
        // A failed or null response gives an empty list, so the rows clear and the empty view
        // shows alongside the error toast.
        val orders = response?.body()?.data.orEmpty()
        adapter.orders = orders
        findViewById<View>(R.id.orders_empty).visibility = if (orders.isEmpty()) View.VISIBLE else View.GONE
        if (response?.isSuccessful != true) {
            Toast.makeText(this, "加载订单失败：${response.panelMessage()}", Toast.LENGTH_LONG).show()
        }
    }
}
