/*
 * Robolectric tests of the mails sent to the author: direct AuthorMailer.send, the wake-service
 * dialog with its three-hour cooldown, and the feedback and repair notices. Each test records the
 * size of Stands.mail.receivedMessages first and then looks only at mails after that count, so
 * mails from earlier sends do not count. closeSmtp() points mailPort at a port taken from a
 * ServerSocket that is already closed, so nothing listens there and sending fails.
 */
package com.github.kr328.clash

import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.github.kr328.clash.design.PreferenceManager
import com.litevpn.fast.R
import jakarta.mail.internet.MimeMessage
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class MailTest {
    private val activity by lazy { Robolectric.buildActivity(KnowledgeActivity::class.java).setup().get() }
    private val mails get() = Stands.mail.receivedMessages
    /**
     * One hour in milliseconds, for setting lastWakeServiceAt relative to now.
     */
    private val hour = 60L * 60 * 1000

    @Before
    fun setUp() = Stands.prepare()

    /** The mail titled [subject] among those after the first [before], once it came. */
    private fun mailAfter(before: Int, subject: String): MimeMessage {
        waitUntil { mails.drop(before).any { it.subject == subject } }
        return mails.drop(before).first { it.subject == subject }
    }

    /**
     * Opens the dialog on the FAQ activity and returns the newest dialog that Robolectric
     * recorded.
     */
    private fun wakeDialog(): Dialog = showWakeServiceDialog(activity).let { idleMain(); ShadowDialog.getLatestDialog() }
    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick()
    private fun closeSmtp() = PreferenceManager.prefs.edit().putInt("mailPort", ServerSocket(0).use { it.localPort }).apply()
    private fun wokenAt(time: Long) = PreferenceManager.prefs.edit().putLong("lastWakeServiceAt", time).apply()

    @Test
    fun senderDeliversToTheAuthorOrSaysItDidNot() {
        val before = mails.size
        assertTrue(AuthorMailer.send("标题 1", "正文"))
        assertEquals("author@mail.example", mailAfter(before, "标题 1").allRecipients.single().toString())
        closeSmtp()
        // With the port closed, send answers false instead of throwing.
        assertFalse(AuthorMailer.send("标题 2", "正文"))
    }

    @Test
    fun wakeServiceWithContactStoresTheTimeFadesOutAndMailsTheAuthor() {
        val before = mails.size
        val dialog = wakeDialog()
        // With contact and note both empty, the send is refused, the dialog stays open, and no
        // wake time is stored.
        dialog.click(R.id.wake_send_note)
        assertEquals("联系方式或留言至少填一样", lastToast())
        assertTrue(dialog.isShowing)
        assertEquals(0L, PreferenceManager.prefs.getLong("lastWakeServiceAt", 0L))

        dialog.findViewById<EditText>(R.id.wake_contact).setText("微信 wx123")
        dialog.click(R.id.wake_send_note)
        assertEquals("已经打醒客服了，请留意客服消息", lastToast())
        assertTrue(PreferenceManager.prefs.getLong("lastWakeServiceAt", 0L) > 0L)
        idleMain(300)
        assertFalse(dialog.isShowing)
        // The dialog's content is at alpha 0 once it has closed, which shows it faded out.
        assertEquals("faded out", 0f, (dialog.findViewById<View>(R.id.wake_contact).parent as View).alpha)
        val body = mailAfter(before, "【加速湾】客服被「打醒」了（带留言）").content as String
        assertTrue(body.contains("联系方式：微信 wx123") && body.contains("账号：${Stands.EMAIL}"))
    }

    @Test
    fun aSecondWakeWithinThreeHoursShowsTheCooldownInstead() {
        val before = mails.size
        val plain = "【加速湾】客服被「打醒」了（未留言）"
        wakeDialog().click(R.id.wake_send_plain)
        mailAfter(before, plain)

        // A wake one hour ago leaves 2 hours of the 3-hour cooldown, shown as "2 小时 0 分钟".
        wokenAt(System.currentTimeMillis() - hour)
        val again = wakeDialog()
        again.click(R.id.wake_send_plain)
        assertEquals("刚打过一次啦，2 小时 0 分钟 后再来打醒", lastToast())
        assertTrue(again.isShowing)

        // Three hours ago is past the cooldown on the same dialog, so this send goes through and
        // closes it.
        wokenAt(System.currentTimeMillis() - 3 * hour)
        again.click(R.id.wake_send_plain)
        idleMain(300)
        assertFalse(again.isShowing)
        waitUntil { mails.drop(before).count { it.subject == plain } >= 2 }
        assertEquals("no mail from the refused one", 2, mails.drop(before).count { it.subject == plain })
    }

    @Test
    fun feedbackMailCarriesTheDeviceReportAndItsToastSaysWhetherItWent() {
        val before = mails.size
        notifyAuthorAsync(activity, "  连不上节点  ")
        waitUntil { ShadowToast.shownToastCount() > 0 }
        assertEquals("反馈邮件已发送，作者会尽快看到", lastToast())
        val body = mailAfter(before, "【加速湾】用户反馈").content as String
        // The message is trimmed of its surrounding spaces and followed by a separator and the
        // device report, which starts with the account.
        assertTrue(body.contains("连不上节点\n\n----------------\n账号：${Stands.EMAIL}\n机型："))
        assertTrue(body.contains("App 版本：4.0.0\n"))

        // An empty description leaves out the 用户描述 section.
        notifyRepairUsedAsync("订阅线路修复", "")
        assertFalse((mailAfter(before, "【加速湾】有用户使用了订阅线路修复").content as String).contains("用户描述"))

        closeSmtp()
        ShadowToast.reset()
        notifyAuthorAsync(activity, "再试一次")
        waitUntil { ShadowToast.shownToastCount() > 0 }
        assertEquals("邮件发送失败，请检查网络后重试", lastToast())
    }
}
