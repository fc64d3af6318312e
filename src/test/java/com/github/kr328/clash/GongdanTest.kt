/*
 * Robolectric tests for the ticket screen. submit() fills the subject and message fields and
 * clicks the button. The tests then check the toast, whether the screen finishes, and the tickets
 * the panel received. A complete submission is saved with level 0 and closes the screen. Blank
 * fields are refused before any call. An unknown login token gets the panel's refusal shown as the
 * failure toast.
 */
package com.github.kr328.clash

import android.view.View
import android.widget.EditText
import com.github.kr328.clash.design.PreferenceManager
import com.litevpn.fast.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GongdanTest {
    private fun submit(subject: String, message: String) = Robolectric.buildActivity(GongdanActivity::class.java).setup().get().apply {
        findViewById<EditText>(R.id.gondan_subText).setText(subject)
        findViewById<EditText>(R.id.gondan_subContent).setText(message)
        findViewById<View>(R.id.gongdan_button).performClick()
    }

    @Test
    fun ticketIsSavedOnThePanelAndTheScreenCloses() {
        Stands.prepare()
        // nanoTime makes the subject unique, so the last saved ticket can be matched to this run.
        val subject = "无法连接 ${System.nanoTime()}"
        val screen = submit(subject, "每次都超时")
        waitUntil { screen.isFinishing }
        assertEquals("工单已提交，客服会尽快回复", lastToast())
        // The stand-in keeps its tickets in a private list.
        val tickets = Stands.panel.javaClass.getDeclaredField("tickets").apply { isAccessible = true }.get(Stands.panel) as List<*>
        assertTrue(tickets.last().toString().contains("subject=$subject, level=0, message=每次都超时"))
    }

    @Test
    fun emptyFieldsAreRefusedAndThePanelsRefusalIsShown() {
        Stands.prepare()
        // The second pair's message is only spaces, and it must be refused just like the empty
        // subject in the first pair.
        for ((subject, message) in listOf("" to "内容", "主题" to "   ")) {
            ShadowToast.reset()
            val screen = submit(subject, message)
            idleMain()
            assertEquals("请填写工单主题和问题描述", lastToast())
            assertFalse(screen.isFinishing)
        }
        PreferenceManager.prefs.edit().putString("loginauthData", "Bearer unknown").apply()
        val screen = submit("主题", "内容")
        waitUntil { lastToast()!!.startsWith("提交失败") }
        assertEquals("提交失败：未登录或登陆已过期", lastToast())
        assertFalse(screen.isFinishing)
    }
}
