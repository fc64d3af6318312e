package com.github.kr328.clash.design.util

import android.util.Log

/** The app's log, under the caller's tag. */
object AppLog {
    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }
}
