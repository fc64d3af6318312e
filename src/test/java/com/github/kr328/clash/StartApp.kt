package com.github.kr328.clash

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: starts one Activity (-Dactivity, MainActivity by default) under
 * Robolectric against the stand-ins, logged in as the seed account unless -DloggedIn=false, and
 * prints what the screen shows, then what each screen it opens shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        Stands.prepare(System.getProperty("loggedIn") != "false")
        val name = System.getProperty("activity").takeUnless { it.isNullOrEmpty() } ?: MainActivity::class.java.name
        @Suppress("UNCHECKED_CAST")
        var activity: Activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>).setup().get()
        repeat(3) {
            Thread.sleep(1500)
            idleMain(500)
            println("=== ${activity.javaClass.name}")
            texts(activity.window.decorView).forEach { println("  $it") }
            lastToast()?.let { println("  [toast] $it") }
            val next = shadowOf(activity).nextStartedActivity ?: return
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        }
    }
}
