/*
 * Writes debug and info messages to logcat under one fixed tag.
 */
package com.github.kr328.clash.common.log

object Log {
    private const val TAG = "UUVPN"

    fun d(message: String) {
        android.util.Log.d(TAG, message)
    }

    fun i(message: String) {
        android.util.Log.i(TAG, message)
    }
}
