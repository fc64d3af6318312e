/*
 * Provides a bottom sheet dialog whose behavior can cap the sheet's height. Setting maxHeight asks
 * the last measured sheet to lay out again. onMeasureChild then measures the sheet with an AT_MOST
 * height no larger than the cap.
 */
package com.github.kr328.clash.design.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.math.min

/**
 * The app's bottom sheet, whose behavior can cap the sheet's height. res/values/strings.xml names
 * [AppBottomSheetBehavior] as the sheet's behavior.
 */
class AppBottomSheetDialog(context: Context) : BottomSheetDialog(context) {
    /**
     * The cast throws if the sheet was given any other behavior.
     */
    override fun getBehavior(): AppBottomSheetBehavior = super.getBehavior() as AppBottomSheetBehavior
}

class AppBottomSheetBehavior(context: Context, attrs: AttributeSet?) : BottomSheetBehavior<FrameLayout>(context, attrs) {
    /** The sheet's greatest height in pixels; 0 for no cap. */
    var maxHeight: Int = 0
        set(value) {
            field = value
            // Before the first measure there is no sheet yet, so the cap simply applies on that
            // first pass.
            bottomSheet?.requestLayout()
        }

    private var bottomSheet: View? = null

    override fun onMeasureChild(
        parent: CoordinatorLayout,
        child: FrameLayout,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int,
    ): Boolean {
        bottomSheet = child
        if (maxHeight <= 0) return false
        // With a 2000px parent, maxHeight 800 and no height used, the sheet gets at most 800px.
        val size = min(View.MeasureSpec.getSize(parentHeightMeasureSpec), maxHeight + heightUsed)
        val capped = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST)
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, capped, heightUsed)
        // Returning true tells CoordinatorLayout the child is measured; the false return above
        // leaves measuring to the default.
        return true
    }
}
