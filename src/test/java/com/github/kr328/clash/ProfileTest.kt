/*
 * Drives the Profile tab of MainActivity under Robolectric against the panel server in Stands,
 * logged in as the seed account. The lazy `main` controller writes the base URL and login token
 * into preferences, builds the activity, then idles until the plan expiry text is filled, so every
 * test starts from a loaded tab. The helpers look up views through the attached ProfileFragment on
 * each call. Tests click rows and compare the shown text, clipboard, toasts, saved preferences and
 * started intents. The password test also changes the account on the panel, so it sets the seed
 * password back in a finally block.
 */
package com.github.kr328.clash

import android.content.ClipboardManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import com.github.kr328.clash.design.PreferenceManager
import com.github.kr328.clash.fragment.ProfileFragment
import com.github.kr328.clash.network.ApiClient
import com.github.kr328.clash.network.ApiService
import com.github.kr328.clash.network.LoginRequest
import com.litevpn.fast.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * A getter, so each use builds a new ApiService proxy from ApiClient.retrofit; the tests use
     * it to ask the panel directly and compare its answer with what the screen shows.
     */
    private val api get() = ApiClient.retrofit.create(ApiService::class.java)

    /** The logged-in start, once the Profile tab shows the plan loaded from the panel. */
    private val main: ActivityController<MainActivity> by lazy {
        // This must run before the activity is built, so the base URL and the login token are
        // already in preferences when MainActivity starts its first requests.
        Stands.prepare()
        Robolectric.buildActivity(MainActivity::class.java).setup().also {
            // A filled expiry line means the profile request has answered. The safe calls cover
            // the time before the ProfileFragment is attached and its view exists.
            waitUntil { profile(it)?.findViewById<TextView>(R.id.profile_plan_time)?.text?.isNotEmpty() == true }
        }
    }

    /**
     * The fragment is found again on every call instead of keeping its views, so a re-created view
     * is still reached. This answers null until a ProfileFragment is attached.
     */
    private fun profile(of: ActivityController<MainActivity> = main): View? = of.get().supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().firstOrNull()?.view

    /**
     * The `!!` means this helper needs a loaded tab; the first use of `main` runs the lazy setup
     * and provides one.
     */
    private fun view(id: Int) = profile()!!.findViewById<TextView>(id)

    private fun click(id: Int) = profile()!!.findViewById<View>(id).performClick()

    private fun text(id: Int) = view(id).text.toString()

    @Test
    fun loggedInStartShowsAccountPlanTrafficAndVersion() {
        // The default time zone is JVM-wide, so it is saved here and put back in finally, which
        // keeps it from leaking into other tests.
        val zone = TimeZone.getDefault()
        // UTC makes the formatted expiry time the same on every machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            // The six fields are read into one list, so a failure shows every mismatch together,
            // in the order the expected list uses.
            val shown = listOf(R.id.profile_user_email, R.id.profile_user_password, R.id.profile_plan_name,
                R.id.profile_plan_time, R.id.profile_plan_use_info, R.id.profile_version).map(::text)
            // The password shows its first two characters and then a fixed four dots:
            // "password123" gives "pa●●●●", and later "newpass456" gives "ne●●●●".
            assertEquals(listOf(Stands.EMAIL, "pa●●●●", "基础套餐", "到期时间：2035-01-01 00:00:00",
                "已用 18.00GB / 总计 100.00GB", "v4.0.0"), shown)
            // The traffic line is blanked and then the activity is paused and resumed, which
            // checks that the fragment fills it again on resume and not only when it is first
            // created.
            view(R.id.profile_plan_use_info).text = ""
            main.pause().resume()
            assertEquals("已用 18.00GB / 总计 100.00GB", text(R.id.profile_plan_use_info))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun eyeToggleCopyAndDarkMode() {
        // The eye toggle is a two-way switch: the first click shows the plain password and the
        // second masks it again.
        click(R.id.profile_password_toggle)
        assertEquals(Stands.PASSWORD, text(R.id.profile_user_password))
        click(R.id.profile_password_toggle)
        assertEquals("pa●●●●", text(R.id.profile_user_password))
        click(R.id.profile_copy_all)
        // The `!!` fails the test if the copy row put nothing on the clipboard.
        val clip = main.get().getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("账号：${Stands.EMAIL}\n密码：${Stands.PASSWORD}", clip.getItemAt(0).text)
        assertEquals("账号密码已复制", lastToast())

        // The container belongs to the activity, not the fragment, so dark mode is checked outside
        // the tab as well.
        val container = main.get().findViewById<View>(R.id.main_container)
        click(R.id.profile_dark_mode_switch)
        // Idling runs the work that the switch posted before the colours are read.
        idleMain()
        // The default passed here is false, so the check passes only if the switch actually wrote
        // true.
        assertTrue(PreferenceManager.prefs.getBoolean("darkMode", false))
        assertEquals(Color.parseColor("#5FBC96"), view(R.id.profile_user_email).currentTextColor)
        assertEquals(Color.parseColor("#1C1C1E"), (container.background as ColorDrawable).color)
        // The card turns dark mode off as well as the switch does. The default of true at the next
        // check means false must have been written.
        click(R.id.profile_dark_mode_card)
        idleMain()
        assertFalse(PreferenceManager.prefs.getBoolean("darkMode", true))
        assertEquals(Color.parseColor("#F5F5F5"), (container.background as ColorDrawable).color)
    }

    @Test
    fun eachRowOpensItsScreen() {
        // The config is fetched from the panel and saved, so the rows open the same serviceURL and
        // helpURL the test expects.
        val config = runBlocking { api.getConfig() }
        PreferenceManager.saveConfigToPreferences(config)
        // Each triple holds a row id, the expected activity and the expected "url" extra; null is
        // used for screens that take none.
        for ((row, screen, url) in listOf(
            Triple(R.id.profile_my_gongdan, GongdanActivity::class.java, null),
            Triple(R.id.profile_customer_service, H5WebActivity::class.java, config.serviceURL),
            Triple(R.id.profile_invite, InvitationActivity::class.java, null),
            Triple(R.id.profile_author_letter, H5WebActivity::class.java, config.helpURL),
            Triple(R.id.profile_check_update, UpdateActivity::class.java, null),
        )) {
            click(row)
            // nextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the one its own click started.
            val intent = shadowOf(main.get()).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            assertEquals(url, intent.getStringExtra("url"))
        }
        click(R.id.profile_check_ap)
        // The check answers off the main thread, so the test idles until its toast appears.
        waitUntil { lastToast() == "服务器状态正常（主节点）" }
        click(R.id.profile_check_jc)
        waitUntil { lastToast() == "当前JC接口：127.0....（主节点）" }
        // The loading dialog is picked by its message from all dialogs shown so far. It must be
        // dismissed once the check has answered.
        val loading = ShadowDialog.getShownDialogs()
            .last { it.findViewById<TextView>(R.id.loading_message)?.text == "正在检测JC接口..." }
        assertFalse(loading.isShowing)
    }

    @Test
    fun changePasswordDialogRefusesShowsThePanelsMessageThenChangesIt() {
        click(R.id.profile_change_password)
        // The first opening is cancelled, to check that cancel closes the dialog before the real
        // attempts.
        ShadowDialog.getLatestDialog().apply { findViewById<View>(R.id.change_password_cancel).performClick() }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        click(R.id.profile_change_password)
        val dialog = ShadowDialog.getLatestDialog()
        // enter fills the new and the confirm field and then presses confirm. The confirm value
        // defaults to the new one.
        fun enter(new: String, again: String = new) {
            dialog.findViewById<TextView>(R.id.change_password_new).text = new
            dialog.findViewById<TextView>(R.id.change_password_confirm).text = again
            dialog.findViewById<View>(R.id.change_password_confirm_btn).performClick()
        }
        // "short" has 5 characters, under the minimum of 8, so the length toast comes before any
        // match check.
        enter("short")
        assertEquals("新密码长度不能少于8位", lastToast())
        enter("newpass456", "newpass457")
        assertEquals("两次输入的新密码不一致", lastToast())
        // The app sends the saved loginPassword as the old password. A stale value makes the panel
        // refuse the change, and the dialog stays open.
        PreferenceManager.prefs.edit().putString("loginPassword", "stalepass1").apply()
        enter("newpass456")
        waitUntil { lastToast() == "修改失败：旧密码有误" }
        assertTrue(dialog.isShowing)
        PreferenceManager.prefs.edit().putString("loginPassword", Stands.PASSWORD).apply()
        try {
            enter("newpass456")
            waitUntil { lastToast() == "密码修改成功！" }
            assertFalse(dialog.isShowing)
            assertEquals("newpass456", PreferenceManager.prefs.getString("loginPassword", ""))
            assertEquals("ne●●●●", text(R.id.profile_user_password))
            // The panel itself must accept the new password, not only the app's preferences.
            assertTrue(runBlocking { api.login(LoginRequest(Stands.EMAIL, "newpass456")) }.isSuccessful)
        } finally { // back to the seed password for the other tests
            // This uses the token saved at login to change the password back; its result is not
            // checked.
            runBlocking { api.changePassword(PreferenceManager.prefs.getString("loginauthData", "")!!, "newpass456", Stands.PASSWORD) }
        }
    }
}
