/*
 * Covers the Store tab and orders: the plan list and its header banners, the plan bottom sheet,
 * placing an order, the payment dialog and pay page, My Orders, cancelling, the empty view, and
 * the period a row tap picks. openStore prepares a logged-in session, builds MainActivity,
 * switches to the Store tab and waits until the list has loaded or the empty view is shown. row()
 * forces a layout so that view holders exist. Tests compare the UI with the same data fetched
 * through `api` with the saved token, and put the panel's plans and the login back in finally
 * blocks.
 */
package com.github.kr328.clash

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.kr328.clash.design.PreferenceManager
import com.github.kr328.clash.design.adapter.PlanDataAdapter
import com.github.kr328.clash.design.databinding.ActivityConfigorderBinding
import com.github.kr328.clash.design.dialog.AppBottomSheetDialog
import com.github.kr328.clash.network.ApiClient
import com.github.kr328.clash.network.ApiService
import com.github.kr328.clash.network.PlanData
import com.litevpn.fast.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    /**
     * A getter, so each use builds a new ApiService proxy and always points at the base URL set by
     * the last prepare.
     */
    private val api get() = ApiClient.retrofit.create(ApiService::class.java)
    /**
     * Read on each use, so it follows whatever token prepare or a test last saved; it is empty if
     * none is stored.
     */
    private val token get() = PreferenceManager.prefs.getString("loginauthData", "")!!

    /** MainActivity logged in, its Store tab open and loaded; answers the activity and the plan list. */
    private fun openStore(): Pair<MainActivity, RecyclerView> {
        Stands.prepare()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tab is clicked only after the first fragment is in the container, so the click is
        // not undone by the start-up fragment.
        waitUntil { main.supportFragmentManager.findFragmentById(R.id.main_container) != null }
        main.findViewById<View>(R.id.tab_store).performClick()
        idleMain()
        val list = main.findViewById<RecyclerView>(R.id.store_recycler_view)
        // Position 0 is the header, so more than one item means plans arrived; the empty view
        // covers a load that gave none.
        waitUntil { list.adapter!!.itemCount > 1 || main.findViewById<View>(R.id.store_empty).isShown }
        return main to list
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, and the 1080×20000 layout is tall enough to bind
     * every row these tests reach. The `!!` fails if the position was not laid out.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(0, 0)
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * The sheet's content comes from data binding, so its binding is found from the order_scroll
     * view and its confirm button is clicked.
     */
    private fun confirm(sheet: Dialog) =
        DataBindingUtil.findBinding<ActivityConfigorderBinding>(sheet.findViewById(R.id.order_scroll))!!
            .confirmPaymentButton.performClick()

    @Test
    fun plansShowWithPricesAndTheHeaderBannersToggle() {
        val (main, list) = openStore()
        val plans = runBlocking { api.getplans(token) }.body()!!.data!!
        // One header item plus one row per plan.
        assertEquals(1 + plans.size, list.adapter!!.itemCount)
        plans.forEachIndexed { i, plan ->
            val shown = texts(list.row(i + 1))
            assertTrue(shown.containsAll(listOf(plan.name, plan.content, "${plan.transfer_enable} GB")))
            for (period in listOf("month_price", "quarter_price", "half_year_price", "year_price")) {
                // Only periods with a price are checked, each in the format PlanData.yuan gives.
                plan.priceOf(period)?.let { assertTrue(shown.contains(PlanData.yuan(it))) }
            }
        }
        val header = list.row(0)
        // Each banner title toggles its content: the first click shows it with "▲" and the second
        // hides it with "▼".
        for ((title, content, arrow) in listOf(
            Triple(R.id.techBannerTitle, R.id.techBannerContent, R.id.techArrow),
            Triple(R.id.pricingBannerTitle, R.id.pricingBannerContent, R.id.pricingArrow),
        )) {
            header.findViewById<View>(title).performClick()
            assertEquals(View.VISIBLE, header.findViewById<View>(content).visibility)
            assertEquals("▲", header.findViewById<TextView>(arrow).text)
            header.findViewById<View>(title).performClick()
            assertEquals(View.GONE, header.findViewById<View>(content).visibility)
            assertEquals("▼", header.findViewById<TextView>(arrow).text)
        }
        // The header's texts follow the saved dark mode on a refresh.
        PreferenceManager.prefs.edit().putBoolean("darkMode", true).apply()
        // The saved dark mode is put back to false in finally so later tests start in light mode.
        try {
            main.findViewById<View>(R.id.store_refresh_btn).performClick()
            waitUntil { !main.findViewById<View>(R.id.store_progress).isShown }
            // A refresh must rebuild the header with the dark colour for the banner text.
            assertEquals(Color.parseColor("#E6C27A"), list.row(0).findViewById<TextView>(R.id.techBannerContent).currentTextColor)
        } finally {
            PreferenceManager.prefs.edit().putBoolean("darkMode", false).apply()
        }
    }

    @Test
    fun aPlanLeadsToTheSheetAnOrderThePaymentPageAndAnUnpaidOrder() {
        val (main, list) = openStore()
        val plans = runBlocking { api.getplans(token) }.body()!!.data!!
        // The first plan with a monthly price is chosen, so the sheet opens on the month period.
        // If no plan has one, the -1 index makes plans[index] throw.
        val index = plans.indexOfFirst { it.priceOf("month_price") != null }
        val plan = plans[index]
        list.row(index + 1).performClick()
        idleMain()
        // The sheet is the newest dialog after the row tap has been idled.
        val sheet = latestDialog() as AppBottomSheetDialog
        assertTrue(sheet.isShowing)
        val price = PlanData.yuan(plan.month_price!!)
        assertTrue(texts(sheet.window!!.decorView).containsAll(listOf(plan.name, "月付", "${plan.transfer_enable} GB", price)))

        confirm(sheet)
        // Confirming creates the order on the panel and then opens a new dialog, which is the
        // payment one.
        waitUntil { latestDialog() !== sheet }
        val payment = latestDialog()
        val methods = runBlocking { api.getPaymentMethods(token) }.body()!!.data!!
        // The radio buttons must list the panel's payment methods in the panel's order.
        assertEquals(methods.map { it.name }, texts(payment.findViewById<RadioGroup>(R.id.payment_methods)))
        payment.findViewById<View>(R.id.payment_checkout).performClick()
        var page: Intent? = null
        // Checkout answers asynchronously, so the test polls; the assignment inside the lambda
        // keeps the intent once one appears.
        waitUntil { page = shadowOf(main).nextStartedActivity; page != null }
        assertEquals(Intent.ACTION_VIEW, page!!.action)
        // The pay page is under the panel's "/pay/" path; its last segment is the trade number
        // used further down.
        assertTrue(page!!.dataString!!.startsWith(Stands.panel.url() + "/pay/"))

        // The sheet is still open after paying started, and its My Orders button must start
        // MyOrdersActivity.
        sheet.findViewById<View>(R.id.my_orders_button)!!.performClick()
        idleMain()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MyOrdersActivity::class.java.name, next.component!!.className)
        // Built with the captured intent, so the orders screen gets the same extras the app sent.
        val orders = Robolectric.buildActivity(MyOrdersActivity::class.java, next).setup().get()
        val rows = orders.findViewById<RecyclerView>(R.id.orders_recycler_view)
        waitUntil { rows.adapter!!.itemCount > 0 }
        val first = texts(rows.row(0))
        // The new unpaid order must be the first row.
        assertTrue(first.containsAll(listOf(plan.name, "月付", price, "待支付")))
        val tradeNo = page!!.dataString!!.substringAfterLast('/')
        // On the panel this order's status is 0, the same state the row shows as unpaid.
        assertEquals(0, runBlocking { api.getOrders(token) }.body()!!.data!!.first { it.trade_no == tradeNo }.status)

        sheet.findViewById<View>(R.id.back_button)!!.performClick()
        idleMain()
        assertTrue(!sheet.isShowing)
    }

    @Test
    fun cancelTurnsAPendingOrderCancelledAndItCanNoLongerBePaid() {
        // No MainActivity here: the order is placed through the API, and the orders screen is
        // opened on its own.
        Stands.prepare()
        val plan = runBlocking { api.getplans(token) }.body()!!.data!!.first { it.priceOf("month_price") != null }
        val tradeNo = runBlocking { api.saveOrder(token, plan.id, "month_price") }.body()!!.data!!
        val orders = Robolectric.buildActivity(MyOrdersActivity::class.java).setup().get()
        val rows = orders.findViewById<RecyclerView>(R.id.orders_recycler_view)
        waitUntil { rows.adapter!!.itemCount > 0 }
        // Subscribe opens the payment dialog, which is kept so it can be used after the cancel.
        rows.row(0).findViewById<View>(R.id.subscribeButton).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.payment_checkout) != null }
        val payment = latestDialog()

        rows.row(0).findViewById<View>(R.id.cancelButton).performClick()
        waitUntil { texts(rows.row(0)).contains("已取消") }
        val row = rows.row(0)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.stampCancelled).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.cancelButton).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.subscribeButton).visibility)
        // After the cancel the panel stores status 2 for this order.
        assertEquals(2, runBlocking { api.getOrders(token) }.body()!!.data!!.first { it.trade_no == tradeNo }.status)

        // The payment dialog still open for it: the panel refuses, the app says why.
        payment.findViewById<View>(R.id.payment_checkout).performClick()
        // Paying the cancelled order is refused by the panel, so the app shows the reason and
        // starts no page.
        waitUntil { lastToast() == "支付失败：订单已取消或已支付" }
        assertEquals(null, shadowOf(orders).nextStartedActivity)
    }

    @Test
    fun noPlansOrAFailedCallShowTheEmptyViewAndAnOrderForAGonePlanIsRefused() {
        val (main, list) = openStore()
        val empty = main.findViewById<View>(R.id.store_empty)
        val refresh = main.findViewById<View>(R.id.store_refresh_btn)
        // Row 1 is the first plan. The sheet is opened before the plans are removed, so it still
        // offers a plan that is then gone.
        list.row(1).performClick()
        idleMain()
        val sheet = latestDialog()
        // This removes every plan on the panel, so the order is refused and a refresh shows the
        // empty view. restorePlans in finally brings them back for the other tests.
        Stands.panel.clearPlans()
        try {
            confirm(sheet)
            waitUntil { lastToast() == "下单失败：该订阅不存在" }
            refresh.performClick()
            waitUntil { empty.isShown }
        } finally {
            Stands.panel.restorePlans()
        }
        // After the restore, a refresh must hide the empty view again and finish loading.
        refresh.performClick()
        waitUntil { !empty.isShown && !main.findViewById<View>(R.id.store_progress).isShown }

        // An invalid token makes the plan request fail, which must also end in the empty view.
        // prepare() logs in again afterwards.
        PreferenceManager.prefs.edit().putString("loginauthData", "Bearer expired").apply()
        try {
            refresh.performClick()
            waitUntil { empty.isShown }
        } finally {
            Stands.prepare()
        }
    }

    @Test
    fun aRowTapPicksMonthElseOneTimeElseTheFirstPricedPeriodElseMonth() {
        // A bare Activity hosts the adapter, so the period choice is tested without the Store
        // screen.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val picked = mutableListOf<String?>()
        // The first callback records the period chosen on a row tap; the second is left empty.
        val adapter = PlanDataAdapter({ picked += it.selectedPlanType }, {})
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); this.adapter = adapter }
        host.setContentView(list)
        // Plan 1 has a monthly price of 1000, so month wins. Plan 2's monthly price of 0 counts as
        // none, and one-time wins over quarter. Plan 3 has neither, so the first priced period,
        // half year, wins. Plan 4 has no prices and falls back to month.
        adapter.setData(listOf(
            PlanData(id = 1, month_price = 1000, quarter_price = 2500, onetime_price = 9900),
            PlanData(id = 2, month_price = 0, quarter_price = 2500, onetime_price = 9900),
            PlanData(id = 3, half_year_price = 9000, year_price = 19900),
            PlanData(id = 4),
        ))
        // Rows start at 1 because the adapter puts a header at 0.
        for (i in 1..4) list.row(i).performClick()
        assertEquals(listOf("month_price", "onetime_price", "half_year_price", "month_price"), picked)
    }
}
