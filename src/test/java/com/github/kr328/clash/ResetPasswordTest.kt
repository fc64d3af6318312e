/*
 * Tests ResetPasswordActivity while logged out: the domain picker, the input checks before a code
 * is sent, the send-code countdown, and a reset with a code read from the panel or a wrong one.
 * The lazy `reset` prepares preferences without a login and builds the activity, so its first use
 * in a test brings the screen up. text() casts any view id to TextView and is also used for the
 * buttons. A successful reset changes the seed account's password on the panel, so the test
 * changes it back in a finally block.
 */
package com.github.kr328.clash

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.github.kr328.clash.network.ApiClient
import com.github.kr328.clash.network.ApiService
import com.github.kr328.clash.network.LoginRequest
import com.github.kr328.clash.utity.LoadingDialog
import com.litevpn.fast.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {
    private val reset by lazy {
        Stands.prepare(loggedIn = false)
        // setup() takes the activity through create, start and resume before any field is filled.
        Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
    }

    private fun text(id: Int) = reset.findViewById<TextView>(id)

    /**
     * Each pair is a view id and the text to put in it, set in the order given.
     */
    private fun fill(vararg fields: Pair<Int, String>) = fields.forEach { (id, s) -> text(id).text = s }

    /**
     * Only the account part is typed. The domain selector supplies the rest, and the full address
     * must equal Stands.EMAIL for the mailed code to match.
     */
    private fun resetWith(code: String) {
        fill(R.id.reset_emailEditText to "testuser01", R.id.reset_verification_code to code,
            R.id.reset_passwordEditText to "resetpass9", R.id.reset_confirm_passwordEditText to "resetpass9")
        text(R.id.reset_passwordButton).performClick()
    }

    @Test
    fun domainPickerSetsTheDomainAndKeepsTheAccountPart() {
        fill(R.id.reset_emailEditText to "someone12@qq.com")
        text(R.id.domain_selector).performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Picking list position 1 must set the selector to "@163.com", strip the typed domain from
        // the field, and close the picker.
        picker.listView.performItemClick(null, 1, 1)
        idleMain()
        assertEquals("@163.com", text(R.id.domain_selector).text.toString())
        assertEquals("someone12", text(R.id.reset_emailEditText).text.toString())
        assertFalse(picker.isShowing)
    }

    @Test
    fun sendCodeRefusesEmptyBadFormatAndShortAccount() {
        // Each input is paired with the toast it must give. "short" has 5 characters, under the
        // 8-character minimum.
        for ((input, message) in listOf("" to "请输入邮箱地址", "bad name" to "请输入正确的邮箱格式", "short" to "邮箱账号长度不能少于8位")) {
            fill(R.id.reset_emailEditText to input)
            text(R.id.reset_send_verification_code).performClick()
            assertEquals(message, lastToast())
        }
        // No loading dialog was ever created, so every refusal happens before any request is sent.
        assertNull(LoadingDialog.dialog)
    }

    @Test
    fun mailedCodeResetsThePasswordOnThePanel() {
        val send = text(R.id.reset_send_verification_code)
        fill(R.id.reset_emailEditText to "testuser01")
        send.performClick()
        // The loading dialog appears as soon as the button is clicked, before the panel answers.
        val loading = LoadingDialog.dialog!!
        assertTrue(loading.isShowing)
        waitUntil { lastToast() == "验证码已发送，请查收邮箱" }
        // After sending, the loading dialog must be closed and the button disabled for the
        // countdown.
        assertFalse(loading.isShowing || send.isEnabled)
        // The count is 59 or 60, depending on whether a tick passed while the test was waiting for
        // the toast.
        val seconds = send.text.toString().removeSuffix("秒后重发").toInt()
        assertTrue(seconds in 59..60)
        // idleFor moves the looper clock forward by one second, so a count of 60 must now read 59.
        idleMain(1_000)
        assertEquals("${seconds - 1}秒后重发", send.text.toString())
        // Sixty more seconds always ends the countdown, so the button must be enabled again with
        // its first label.
        idleMain(60_000)
        assertTrue(send.isEnabled)
        assertEquals("发送验证码", send.text.toString())

        val api = ApiClient.retrofit.create(ApiService::class.java)
        try {
            // The code is the one the panel holds for the seed address.
            resetWith(Stands.panel.emailCode(Stands.EMAIL))
            // On success the activity finishes itself.
            waitUntil { reset.isFinishing }
            assertEquals("密码重置成功", lastToast())
            assertNull(LoadingDialog.dialog)
            assertTrue(runBlocking { api.login(LoginRequest(Stands.EMAIL, "resetpass9")) }.isSuccessful)
        } finally { // back to the seed password for the other tests
            runBlocking {
                // This logs in with the reset password to get a token; if that login fails,
                // nothing is changed back.
                api.login(LoginRequest(Stands.EMAIL, "resetpass9")).body()?.data?.auth_data
                    ?.let { api.changePassword(it, "resetpass9", Stands.PASSWORD) }
            }
        }
    }

    @Test
    fun wrongCodeShowsThePanelsMessage() {
        // A code the panel never issued, so the panel's own error message must be shown and the
        // screen stays open.
        resetWith("bad-code")
        waitUntil { lastToast() == "重置失败：邮箱验证码有误" }
        assertFalse(reset.isFinishing)
        assertNull(LoadingDialog.dialog)
    }
}
