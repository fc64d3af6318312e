/*
 * Each time it runs, this runnable smoothly scrolls the given ScrollView to the layout's bottom
 * coordinate.
 */
package com.github.kr328.clash

import android.widget.LinearLayout
import android.widget.ScrollView

class ScrollToBottomRunnableAlt(
    private val scrollView: ScrollView,
    private val layout: LinearLayout
) : Runnable {
    override fun run() {
        scrollView.smoothScrollTo(0, layout.bottom)
    }
}
