package com.github.kr328.clash.common.util

import android.content.ComponentName
import android.content.Intent
import com.github.kr328.clash.BuildConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.delay
import kotlin.reflect.KClass

/** An explicit intent for an Activity of this app. */
val KClass<*>.intent: Intent
    get() = Intent().setComponent(ComponentName(BuildConfig.APPLICATION_ID, java.name))

/** Sends Unit every [periodMillis], first after one period, until the scope ends. */
fun CoroutineScope.ticker(periodMillis: Long): ReceiveChannel<Unit> = produce {
    while (true) {
        delay(periodMillis)
        send(Unit)
    }
}
