/*
 * Connects a WebView file chooser to activity results. A callback stored in pending is answered by
 * handleResult when a result with REQUEST_CODE arrives, and is then cleared, so each callback
 * receives a single value.
 */
package com.github.kr328.clash.design.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback

/**
 * 桥接 WebView 的 `<input type="file">`：系统文件选择器的结果在 onActivityResult 回调给 Web 页面。
 */
object WebFileChooser {
    const val REQUEST_CODE = 6230467

    /** 待 Web 页面取结果的回调。 */
    var pending: ValueCallback<Array<Uri>>? = null

    /** 在 onActivityResult 调用，返回是否消费了该事件。 */
    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Results with other request codes are left for the activity to handle.
        if (requestCode != REQUEST_CODE) return false
        // A matching result with no pending callback is still reported as consumed.
        val cb = pending ?: return true
        pending = null
        // Multiple picks arrive in clipData and a single pick in data; a cancelled result or
        // missing intent passes null to the page.
        val uris: Array<Uri>? = if (resultCode == Activity.RESULT_OK && data != null) {
            val clip = data.clipData
            if (clip != null && clip.itemCount > 0) {
                Array(clip.itemCount) { i -> clip.getItemAt(i).uri }
            } else {
                data.data?.let { arrayOf(it) }
            }
        } else null
        cb.onReceiveValue(uris)
        return true
    }
}
