/*
 * Keeps a readable summary of the most recently recorded failure.
 */
package com.github.kr328.clash.network

object ApiErrorTracker {
    @Volatile
    var lastError: String? = null

    fun record(e: Throwable) {
        lastError = "${e.javaClass.simpleName}${e.message?.let { ": $it" } ?: ""}"
    }
}
