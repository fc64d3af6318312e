/*
 * Robolectric test of the invitation screen. Once the invite data loads, the commission, pending
 * and rate fields show formatted values. Tapping a code row copies a register link for that code
 * to the clipboard.
 */
package com.github.kr328.clash

import android.content.ClipboardManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.litevpn.fast.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InvitationTest {
    @Test
    fun showsCodesAndStatsAndATapCopiesTheInviteLink() {
        Stands.prepare()
        val screen = Robolectric.buildActivity(InvitationActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.invite_recycler_view)
        waitUntil { list.adapter!!.itemCount == 1 }
        // Amounts appear in yuan with two decimals and the rate with a percent sign.
        assertEquals(listOf("¥12.00", "¥3.00", "20%"),
            listOf(R.id.invite_commission, R.id.invite_pending, R.id.invite_rate).map { screen.findViewById<TextView>(it).text.toString() })

        // Measuring and laying out the RecyclerView makes the first row's view holder exist, so it
        // can be clicked.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(listOf("TEST01AB", "访问 5 次"), texts(row))
        row.performClick()
        idleMain()
        assertEquals("邀请链接已复制", lastToast())
        val clip = screen.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("${Stands.panel.url()}/#/register?code=TEST01AB", clip.getItemAt(0).text)
    }
}
