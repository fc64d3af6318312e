/*
 * Robolectric test of the FAQ screen. The list holds 8 entries, and tapping the third starts
 * KnowledgeDetailActivity. The detail is rebuilt from that same intent once per back button; each
 * time it shows the purchase question and closes on that button.
 */
package com.github.kr328.clash

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.litevpn.fast.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KnowledgeTest {
    @Test
    fun faqListOpensAnEntryAndEitherBackButtonClosesIt() {
        val faq = Robolectric.buildActivity(KnowledgeActivity::class.java).setup().get()
        idleMain()
        val list = faq.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        // A tall layout height makes the RecyclerView bind enough rows for
        // findViewHolderForAdapterPosition(2) to be non-null.
        list.layout(0, 0, 1080, 20000)
        assertEquals(8, list.adapter!!.itemCount)

        val third = list.findViewHolderForAdapterPosition(2)!!.itemView
        third.performClick()
        idleMain()
        val intent = shadowOf(faq).nextStartedActivity
        assertEquals(KnowledgeDetailActivity::class.java.name, intent.component!!.className)

        // A fresh detail activity is built for each button because the first click finishes it.
        for (back in listOf(R.id.back_button, R.id.back_button_bottom)) {
            val detail = Robolectric.buildActivity(KnowledgeDetailActivity::class.java, intent).setup().get()
            idleMain()
            assertEquals("如何购买或续费套餐？", detail.findViewById<TextView>(R.id.question_title).text)
            assertTrue(detail.findViewById<TextView>(R.id.answer_content).text.contains("点击首页右下角的\"商店\"按钮"))
            detail.findViewById<android.view.View>(back).performClick()
            idleMain()
            assertTrue(detail.isFinishing)
        }
    }
}
