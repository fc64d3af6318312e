/*
 * Checkout design. fillData fixes the plan and billing period to show. submitOrder creates an
 * order for them with the saved token, and when a trade number comes back it stores it and sends
 * FinishOrderCreateTrade so the host can move on to payment. showPaymentDialog, also used by
 * MyOrdersActivity, lists the payment methods as radio buttons and opens the checkout address in a
 * browser. fillData must run first; until it does, submitOrder does nothing.
 */
package com.github.kr328.clash.design

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.github.kr328.clash.design.databinding.ActivityConfigorderBinding
import com.github.kr328.clash.design.util.root
import com.github.kr328.clash.network.ApiClient
import com.github.kr328.clash.network.ApiService
import com.github.kr328.clash.network.PlanData
import com.github.kr328.clash.network.panelMessage
import com.github.kr328.clash.network.safeApiRequestCall
import com.litevpn.fast.R
import kotlinx.coroutines.launch

/** The checkout sheet's content: the chosen plan and period, and the order made from them. */
class ConfigOrderDesign(context: Context) : Design<ConfigOrderDesign.Request>(context) {
    /**
     * In this class the back button sends mGoBack and the my-orders button sends
     * mHelpMeChooseBetter; SubmitOrder is not sent here.
     */
    enum class Request { SubmitOrder, FinishOrderCreateTrade, mHelpMeChooseBetter, mGoBack }

    val binding: ActivityConfigorderBinding =
        ActivityConfigorderBinding.inflate(LayoutInflater.from(context), context.root, false)

    override val root: View
        get() = binding.root

    /** The order made by the last [submitOrder]. */
    var trade_no: String = ""

    private var plan: PlanData? = null

    init {
        binding.self = this
        binding.root.findViewById<View>(R.id.back_button)?.setOnClickListener { request(Request.mGoBack) }
        binding.root.findViewById<View>(R.id.my_orders_button)
            ?.setOnClickListener { request(Request.mHelpMeChooseBetter) }
    }

    /** Shows [data] with its chosen period, or the first period that has a price. */
    fun fillData(data: PlanData) {
        // Keeps the chosen period only if it has a price. Otherwise it takes the first period in
        // PERIODS order that has a price, and failing that month_price. For example, if
        // selectedPlanType is "year_price" but only quarter_price is set, quarter is shown.
        val period = data.selectedPlanType?.takeIf { data.priceOf(it) != null }
            ?: PlanData.PERIODS.keys.firstOrNull { data.priceOf(it) != null } ?: "month_price"
        // submitOrder reads this copy, not data, so the period sent to the panel is the one shown.
        plan = data.copy(selectedPlanType = period)
        binding.configorderPlanname = data.name
        binding.configorderPlanname2 = data.content
        binding.configorderPlantype = PlanData.PERIODS[period]
        binding.configorderPlantransfer = "${data.transfer_enable ?: 0} GB"
        binding.configorderPlanamount = PlanData.yuan(data.priceOf(period) ?: 0)
    }

    /** Creates the order on the panel; once made, asks the sheet to go on to payment. */
    fun submitOrder() {
        val chosen = plan ?: return
        launch {
            val response = safeApiRequestCall {
                ApiClient.retrofit.create(ApiService::class.java)
                    .saveOrder(token(), chosen.id, chosen.selectedPlanType.orEmpty())
            }
            val tradeNo = response?.body()?.data
            // Needs both a success status and a non-empty trade number; otherwise trade_no keeps
            // its previous value.
            if (response?.isSuccessful == true && !tradeNo.isNullOrEmpty()) {
                trade_no = tradeNo
                request(Request.FinishOrderCreateTrade)
            } else {
                showToast("下单失败：${response.panelMessage()}")
            }
        }
    }

    suspend fun showPaymentDialog(tradeNo: String) = showPaymentDialog(context, tradeNo)
}

private fun token() = PreferenceManager.prefs.getString("loginauthData", "").orEmpty()

/**
 * Lists the panel's payment methods for order [tradeNo]; checkout opens the payment page that the
 * panel answers.
 */
suspend fun showPaymentDialog(context: Context, tradeNo: String) {
    val api = ApiClient.retrofit.create(ApiService::class.java)
    val response = safeApiRequestCall { api.getPaymentMethods(token()) }
    val methods = response?.body()?.data.orEmpty()
    // An empty list covers both a failed request and a panel with no methods, and no dialog is
    // shown in either case.
    if (methods.isEmpty()) {
        Toast.makeText(context, "获取支付方式失败：${response.panelMessage()}", Toast.LENGTH_LONG).show()
        return
    }
    val view = LayoutInflater.from(context).inflate(R.layout.dialog_payment, null)
    val group = view.findViewById<RadioGroup>(R.id.payment_methods)
    methods.forEachIndexed { index, method ->
        group.addView(RadioButton(context).apply {
            id = View.generateViewId()
            text = method.name
            // The method id is stored in the tag, and checkout reads it back as an Int.
            tag = method.id
            // The first method is preselected, so checkout starts with a choice already made.
            isChecked = index == 0
        })
    }
    val dialog = AppCompatDialog(context)
    dialog.setContentView(view)
    view.findViewById<View>(R.id.payment_cancel).setOnClickListener { dialog.dismiss() }
    view.findViewById<View>(R.id.payment_checkout).setOnClickListener {
        // Returns without doing anything if no button is checked or the tag is not an Int.
        val method = group.findViewById<RadioButton>(group.checkedRadioButtonId)?.tag as? Int
            ?: return@setOnClickListener
        (context as LifecycleOwner).lifecycleScope.launch {
            val checkout = safeApiRequestCall { api.checkout(token(), tradeNo, method) }
            val url = checkout?.body()?.data
            if (checkout?.isSuccessful == true && !url.isNullOrEmpty()) {
                // The dialog is dismissed only when a usable address comes back; on failure it
                // stays open for another try.
                dialog.dismiss()
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } else {
                Toast.makeText(context, "支付失败：${checkout.panelMessage()}", Toast.LENGTH_LONG).show()
            }
        }
    }
    dialog.show()
}
