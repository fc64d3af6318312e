package com.github.kr328.clash

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.github.kr328.clash.design.PreferenceManager
import com.github.kr328.clash.network.ApiClient
import com.github.kr328.clash.network.ApiService
import com.github.kr328.clash.network.LoginRequest
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetupTest
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.panel.PanelStub
import java.time.Duration

/** The stand-ins, started once for the whole run: the panel (stubs/) and GreenMail for SMTP. */
object Stands {
    const val EMAIL = "testuser01@qq.com"
    const val PASSWORD = "password123"

    val panel: PanelStub by lazy { PanelStub.start() }
    val mail: GreenMail by lazy { GreenMail(ServerSetupTest.SMTP.dynamicPort()).apply { start() } }

    /** Points the app at the stand-ins; logged in as the seed account unless [loggedIn] is false. */
    fun prepare(loggedIn: Boolean = true) {
        PreferenceManager.setBaseURL(panel.baseUrl())
        PreferenceManager.prefs.edit()
            .putString("mailHost", "127.0.0.1")
            .putInt("mailPort", mail.smtp.port)
            .apply()
        if (!loggedIn) return
        val login = runBlocking {
            ApiClient.retrofit.create(ApiService::class.java).login(LoginRequest(EMAIL, PASSWORD))
        }
        PreferenceManager.prefs.edit()
            .putString("loginauthData", login.body()!!.data!!.auth_data)
            .putString("loginemail", EMAIL)
            .putString("loginPassword", PASSWORD)
            .apply()
    }
}

/** Runs what the main looper has, letting background calls (the stand-ins) answer meanwhile. */
fun idleMain(millis: Long = 0) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}

/** Idles the main looper until [done] holds, or fails after [timeoutMillis]. */
fun waitUntil(timeoutMillis: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        idleMain()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

/** The texts of the shown TextViews under [view], in layout order. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
