/*
 * Robolectric tests of the notices list and NoticeDetailActivity. notices() runs the shared setup.
 * When token is not the default "", it overwrites loginauthData; a null token removes the key. The
 * tests check a list of three notices and its row texts. They also check that the detail's image
 * card shows only for the first notice, and that a detail started with no notice finishes at once.
 * The last test checks the empty view and the right toast for a missing or refused token.
 */
package com.github.kr328.clash

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.kr328.clash.design.NoticeDetailActivity
import com.github.kr328.clash.design.PreferenceManager
import com.litevpn.fast.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class NoticesTest {
    /**
     * Takes epoch seconds and formats them in the default locale, so the expected text matches the
     * screens on any machine.
     */
    private fun time(pattern: String, seconds: Long) = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(seconds * 1000))

    /** The notices screen, logged in as the seed account or with [token] saved instead. */
    private fun notices(token: String? = ""): NoticesActivity {
        Stands.prepare()
        if (token != "") PreferenceManager.prefs.edit().putString("loginauthData", token).apply()
        return Robolectric.buildActivity(NoticesActivity::class.java).setup().get()
    }

    private fun NoticesActivity.recycler() = findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun noticeOpensItsDetailWithTheImageCardOnlyWhenItHasAnImage() {
        val list = notices()
        waitUntil { list.recycler().adapter!!.itemCount == 3 }
        assertEquals(View.GONE, list.findViewById<View>(R.id.emptyView).visibility)
        list.recycler().measure(0, 0)
        // A layout 4000 px high binds enough rows to reach position 1.
        list.recycler().layout(0, 0, 1080, 4000)
        val second = list.recycler().findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(listOf("节点维护通知", "部分节点将于本周六凌晨 2 点维护，约 1 小时。", time("yyyy-MM-dd HH:mm", 1738368000)), texts(second))

        // Position 0 has an image and position 1 has none; each detail is built from the intent
        // the list started.
        for ((position, card) in listOf(0 to View.VISIBLE, 1 to View.GONE)) {
            list.recycler().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            idleMain()
            val detail = Robolectric.buildActivity(NoticeDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
            assertEquals(card, detail.findViewById<View>(R.id.cvNoticeImage).visibility)
            if (position == 0) assertEquals(
                listOf("欢迎使用", time("yyyy年MM月dd日 HH:mm", 1735689600), "欢迎使用本服务，遇到问题请提交工单。"),
                listOf(R.id.tvNoticeTitle, R.id.tvNoticeTime, R.id.tvNoticeContent).map { detail.findViewById<TextView>(it).text.toString() },
            )
            detail.findViewById<View>(R.id.back_button).performClick()
            idleMain()
            assertTrue(detail.isFinishing)
        }
    }

    @Test
    fun detailWithoutANoticeClosesAtOnce() {
        assertTrue(Robolectric.buildActivity(NoticeDetailActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun notLoggedInAndRefusedTokensShowTheEmptyViewAndTheirMessages() {
        // No token; an unknown one (401); a blank one, sent without a value (403).
        for ((token, message) in listOf(null to "请先登录账户", "Bearer unknown" to "认证失败，请重新登录", " " to "登录已过期，请重新登录")) {
            ShadowToast.reset()
            val screen = notices(token)
            // Waits for any toast, since in these cases the load ends only in a message.
            waitUntil { lastToast() != null }
            assertEquals(message, lastToast())
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.emptyView).visibility)
        }
    }
}
