/*
 * Hosts ConfigOrderDesign inside a bottom-sheet dialog and handles the design's requests. The init
 * block attaches the design's root view to the dialog. It also starts a loop that handles requests
 * in order, one at a time, for as long as the design's coroutine scope lives. Every show call
 * refills the data, but only the first call opens the dialog and applies the 88% height cap.
 */
package com.github.kr328.clash

import android.content.Context
import android.view.View
import com.github.kr328.clash.common.util.intent
import com.github.kr328.clash.design.ConfigOrderDesign
import com.github.kr328.clash.design.ConfigOrderDesign.Request
import com.github.kr328.clash.design.dialog.AppBottomSheetDialog
import com.github.kr328.clash.network.PlanData
import com.litevpn.fast.R
import kotlinx.coroutines.launch

/**
 * 套餐下拉页：用 BottomSheetDialog 从屏幕底部往上出现，
 * 内容高度自适应（通常就是自己内容那么高），最高不超过页面 88%，
 * 超出范围内部滚动。
 */
class ConfigOrderSheet(val context: Context) {
    val design = ConfigOrderDesign(context)
    val dialog = AppBottomSheetDialog(context)
    /**
     * Becomes true after the first show, and nothing here resets it. Later show calls therefore
     * only refresh the content.
     */
    var shown = false

    init {
        dialog.setContentView(design.binding.root)
        design.launch {
            for (req in design.requests) {
                when (req) {
                    Request.SubmitOrder -> design.submitOrder()
                    Request.FinishOrderCreateTrade -> design.showPaymentDialog(design.trade_no)
                    Request.mHelpMeChooseBetter -> {
                        context.startActivity(MyOrdersActivity::class.intent)
                    }
                    Request.mGoBack -> dialog.dismiss()
                }
            }
        }
    }

    fun show(data: PlanData) {
        design.fillData(data)
        if (!shown) {
            dialog.show()
            // Set after show(). Example: on a 2400 px tall screen the sheet is capped at 2112 px.
            dialog.behavior.maxHeight = (context.resources.displayMetrics.heightPixels * 0.88f).toInt()
            // 订单详情区塞进 ScrollView：内容矮就紧贴(自适应)，超过 88% 高度才内部滚动
            design.binding.root.findViewById<View>(R.id.order_scroll)?.let { view ->
                view.post {
                    val maxH = (context.resources.displayMetrics.heightPixels * 0.88f).toInt()
                    if (view.height > maxH) {
                        val lp = view.layoutParams
                        lp.height = maxH
                        view.layoutParams = lp
                    }
                }
            }
            shown = true
        }
    }
}
