/*
 * Drives a 1080x600 dial holding four names with synthetic touches at y = 300 and checks which
 * name its settle callback reports; a second test draws it into a recording Canvas to read the
 * colour of each delay label. Each touch is followed by idling the main looper. A tap is a down
 * and an up 50 ms apart, then 400 ms of idling so the view can finish settling before the
 * assertions run. Touch positions are the view's centre plus or minus whole cells.
 */
package com.github.kr328.clash.design.view

import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import android.view.MotionEvent.*
import android.view.View.MeasureSpec
import com.github.kr328.clash.idleMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NodeDialViewTest {
    private val dial = NodeDialView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build()).apply {
        names = listOf("香港 01", "日本 02", "美国 03", "新加坡 04")
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 600)
    }
    /**
     * One cell is 74 dp in pixels, so x = cx + n * cell lands n cells right of the centred one.
     */
    private val cell = 74f * dial.resources.displayMetrics.density
    private val cx = dial.centerX()

    private fun touch(action: Int, x: Float, time: Long) =
        dial.onTouchEvent(MotionEvent.obtain(0, time, action, x, 300f, 0)).also { idleMain() }

    private fun tap(x: Float, time: Long) {
        touch(ACTION_DOWN, x, time); touch(ACTION_UP, x, time + 50); idleMain(400)
    }

    @Test
    fun aTapOrADragSettlesOnANodeAndReportsIt() {
        val settled = mutableListOf<String>()
        dial.onNodeSettled = { settled += it }
        // Tapping two cells right of centre reports the third name, index 2, so the first name
        // starts centred.
        tap(cx + 2 * cell, 0)
        assertEquals(listOf("美国 03"), settled)

        touch(ACTION_DOWN, cx, 1000)
        touch(ACTION_MOVE, cx - cell / 2, 2000)
        // Dragging left by one cell centres the next name: from index 2 to index 3.
        touch(ACTION_MOVE, cx - cell, 3000)
        touch(ACTION_UP, cx - cell, 3000)
        idleMain(400)
        assertEquals(listOf("美国 03", "新加坡 04"), settled)

        tap(cx, 4000)
        assertEquals("the centred cell is not reported again", 2, settled.size)
        // Three cells left of index 3 is index 0, the first name.
        tap(cx - 3 * cell, 5000)
        assertEquals("香港 01", settled.last())

        // Padding moves centerX, so it is read again here; x = 50 lies inside the 100 px left
        // padding.
        dial.setPadding(100, 0, 0, 0)
        touch(ACTION_DOWN, dial.centerX(), 6000)
        touch(ACTION_MOVE, 50f, 7000)
        touch(ACTION_UP, 50f, 7000)
        idleMain(400)
        assertEquals("a drag that ends over the left padding still snaps", "新加坡 04", settled.last())
    }

    @Test
    fun delaysShowInTheirColourBands() {
        // The fourth name has no delay, which should give the white "- ms" label.
        dial.delays = mapOf("香港 01" to 120, "日本 02" to 300, "美国 03" to 301)
        val labels = mutableMapOf<String, Int>()
        dial.draw(object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                // The alpha byte is masked off, so only the RGB of each label is compared.
                if (text.endsWith(" ms")) labels[text] = paint.color and 0xFFFFFF
            }
        })
        // The limits: 300 ms is still in the yellow band, 301 ms is already red.
        assertEquals(mapOf("120 ms" to 0x4ADE80, "300 ms" to 0xFFD166, "301 ms" to 0xFF6B5A, "- ms" to 0xFFFFFF), labels)
    }
}
