package com.github.kr328.clash

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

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
