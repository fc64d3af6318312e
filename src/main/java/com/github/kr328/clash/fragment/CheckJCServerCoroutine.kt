/*
 * Follows the same flow as the AP check: call through executeWithFallback, close the shared
 * loading dialog, then show a toast. On success the toast shows a shortened base URL and, when
 * known, which node is active. Thrown errors and failed Results both produce the failure toast.
 */
package com.github.kr328.clash.fragment

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.github.kr328.clash.network.ApiClientConfig
import com.github.kr328.clash.network.ApiService
import com.github.kr328.clash.network.ConfigResponse
import com.github.kr328.clash.utity.LoadingDialog

/** 检测 JC 接口是否可用，成功 Toast 当前地址和节点，失败 Toast 检测失败。 */
internal suspend fun checkJCServerCoroutine(act: FragmentActivity) {
    val result: Result<ConfigResponse> = try {
        ApiClientConfig.executeWithFallback(ApiService::class.java) { checkJCServerResult(it) }
    } catch (e: Exception) {
        hideLoadingDialogJc()
        Toast.makeText(act, "检测失败：" + e.message, Toast.LENGTH_LONG).show()
        return
    }
    try {
        val dialog = LoadingDialog.dialog
        if (dialog != null) {
            LoadingDialog.dialog = null
            Runnable { dialog.dismiss() }.let { r ->
                if (Looper.myLooper() == Looper.getMainLooper()) r.run() else Handler(Looper.getMainLooper()).post(r)
            }
        }
        val ex = result.exceptionOrNull()
        if (ex == null) {
            val res = result.getOrThrow()
            val urlRaw = res.baseURL
                .replace("https://", "")
                .replace("http://", "")
                .replace("/api/v1/", "")
                .replace("/api/v1", "")
            // Strings over 8 characters keep their first 6 plus "...", so "example.com" (11) shows
            // as "exampl...", while an 8-character string is shown whole.
            val url = if (urlRaw.length > 8) urlRaw.substring(0, 6) + "..." else urlRaw
            // Any activeNode other than primary or backup gives an empty label, and the toast then
            // leaves out the bracketed part.
            val nodeLabel = when (res.activeNode) {
                "primary" -> "主节点"
                "backup" -> "备用节点"
                else -> ""
            }
            Toast.makeText(
                act,
                if (nodeLabel.isNotEmpty()) "当前JC接口：" + url + "（" + nodeLabel + "）" else "当前JC接口：" + url,
                Toast.LENGTH_LONG
            ).show()
        } else {
            Toast.makeText(act, "检测失败：" + ex.message, Toast.LENGTH_LONG).show()
        }
    } catch (e: Exception) {
        hideLoadingDialogJc()
        Toast.makeText(act, "检测失败：" + e.message, Toast.LENGTH_LONG).show()
    }
}

/** 关闭加载框，必要时切到主线程。 */
private fun hideLoadingDialogJc() {
    // Clearing the shared field before dismissing stops a second call from dismissing the same
    // dialog.
    val dialog = LoadingDialog.dialog ?: return
    LoadingDialog.dialog = null
    Runnable { dialog.dismiss() }.let { r ->
        if (Looper.myLooper() == Looper.getMainLooper()) r.run() else Handler(Looper.getMainLooper()).post(r)
    }
}
