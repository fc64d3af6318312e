/*
 * Robolectric tests of the login, register and main-screen entry flows, each starting logged out.
 * submit() fills the email, the password, the repeat password where the screen has one, and the
 * agreement box, then clicks the button. started() waits for the next started activity and returns
 * its class name. The tests check which screen comes next, what is saved under loginauthData,
 * loginemail and loginPassword, and which toast a refused input gives.
 */
package com.github.kr328.clash

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.github.kr328.clash.design.PreferenceManager
import com.litevpn.fast.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private fun <A : Activity> open(type: Class<A>): A {
        Stands.prepare(loggedIn = false)
        return Robolectric.buildActivity(type).setup().get()
    }

    private fun Activity.submit(email: String, password: String, again: String = password, tick: Boolean = true) {
        findViewById<EditText>(R.id.login_emailEditText).setText(email)
        findViewById<EditText>(R.id.login_passwordEditText).setText(password)
        // Where the screen has no login_passwordEditText2, the lookup gives null and this line
        // does nothing, so one helper serves both screens.
        findViewById<EditText?>(R.id.login_passwordEditText2)?.setText(again)
        findViewById<CheckBox>(R.id.login_agreementCheckBox).isChecked = tick
        findViewById<View>(R.id.login_loginButton).performClick()
    }

    private fun Activity.started(): String? {
        // nextStartedActivity takes the intent off the queue, so each started() call moves on to
        // the next one.
        waitUntil { shadowOf(this).peekNextStartedActivity() != null }
        return shadowOf(this).nextStartedActivity.component!!.className
    }

    /**
     * A missing key reads as "", which the refusal test compares against.
     */
    private fun pref(key: String) = PreferenceManager.prefs.getString(key, "")

    @Test
    fun visitorIsSentToLogIn() {
        val main = open(MainActivity::class.java)
        assertEquals(LoginActivity::class.java.name, main.started())
        assertTrue(main.isFinishing)
    }

    @Test
    fun logInSavesTheAccountAndOpensMain() {
        val login = open(LoginActivity::class.java)
        // The forgot-password and register links are each checked to start their own screen before
        // the login itself.
        login.findViewById<View>(R.id.login_forgotPassword).performClick()
        assertEquals(ResetPasswordActivity::class.java.name, login.started())
        login.findViewById<View>(R.id.login_register).performClick()
        assertEquals(RegisterActivity::class.java.name, login.started())

        login.submit(Stands.EMAIL, Stands.PASSWORD)
        assertEquals(MainActivity::class.java.name, login.started())
        assertTrue(pref("loginauthData")!!.startsWith("Bearer "))
        assertEquals(listOf(Stands.EMAIL, Stands.PASSWORD), listOf(pref("loginemail"), pref("loginPassword")))
        assertTrue(login.isFinishing)
    }

    @Test
    fun logInRefusesEmptyFieldsUntickedAgreementAndAWrongPassword() {
        val login = open(LoginActivity::class.java)
        // Order matters: empty fields, then an unticked agreement, then a wrong password that
        // reaches the panel. Only the last waits, because its toast comes after the panel answers.
        login.submit("", "")
        assertEquals("请输入邮箱和密码", lastToast())
        login.submit(Stands.EMAIL, "wrongpass1", tick = false)
        assertEquals("请先阅读并同意用户协议", lastToast())
        login.submit(Stands.EMAIL, "wrongpass1")
        waitUntil { lastToast() == "登录失败：邮箱或密码错误" }
        assertNull(shadowOf(login).nextStartedActivity)
        assertEquals("", pref("loginauthData"))
    }

    @Test
    fun registerCreatesTheAccountOnThePanelAndLogsIn() {
        val register = open(RegisterActivity::class.java)
        // nanoTime keeps the address new, so the panel does not answer that it is already
        // registered.
        val email = "wacct${System.nanoTime()}@qq.com"
        register.submit(email, "newuser123")
        assertEquals(MainActivity::class.java.name, register.started())
        assertEquals(email, pref("loginemail"))
        assertTrue(pref("loginauthData")!!.isNotEmpty())
    }

    @Test
    fun registerRefusesShortOrMismatchedPasswordsAndShowsThePanelsMessage() {
        val register = open(RegisterActivity::class.java)
        // "short1" has 6 characters, under the 8 the check requires.
        register.submit(Stands.EMAIL, "short1")
        assertEquals("密码长度不能少于8位", lastToast())
        register.submit(Stands.EMAIL, "longenough1", "longenough2")
        assertEquals("两次输入的密码不一致", lastToast())
        register.submit(Stands.EMAIL, "longenough1")
        waitUntil { lastToast() == "注册失败：该邮箱已被注册" }
        assertNull(shadowOf(register).nextStartedActivity)
    }
}
