/*
 * On every layout change, posts a task holding the scroll view and layout to the scroll view's
 * queue, so the work runs after the current layout pass instead of inside it.
 */
package com.github.kr328.clash

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView

class AiRepairDialogKtExternalSyntheticLambda0(
    val scrollView: ScrollView,
    val layout: LinearLayout,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        scrollView.post(AiRepairDialogKtExternalSyntheticLambda8(scrollView, layout))
    }
}
