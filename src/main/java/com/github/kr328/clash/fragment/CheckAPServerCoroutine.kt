/*
 * Runs the config request through ApiClientConfig.executeWithFallback, closes the shared loading
 * dialog and reports the outcome as a toast. Failure comes two ways, thrown from the call or
 * carried in the returned Result, and both end in the same failure toast. hideLoadingDialogAp
 * repeats the dismiss logic for the thrown-error paths.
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

/** 检测 AP 接口是否可用，成功 Toast 服务器状态，失败 Toast 检测失败。 */
internal suspend fun checkAPServerCoroutine(act: FragmentActivity) {
    // A thrown error returns early after closing the loading dialog, so the code below only
    // handles a call that came back.
    val result: Result<ConfigResponse> = try {
        ApiClientConfig.executeWithFallback(ApiService::class.java) { checkAPServerResult(it) }
    } catch (e: Exception) {
        hideLoadingDialogAp()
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
        // A failed Result still closes the dialog first; only the toast text differs.
        val ex = result.exceptionOrNull()
        if (ex == null) {
            Toast.makeText(act, ApiClientConfig.getServerStatus(), Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(act, "检测失败：" + ex.message, Toast.LENGTH_LONG).show()
        }
    } catch (e: Exception) {
        hideLoadingDialogAp()
        Toast.makeText(act, "检测失败：" + e.message, Toast.LENGTH_LONG).show()
    }
}

/** 关闭加载框，必要时切到主线程。 */
private fun hideLoadingDialogAp() {
    // Null means the dialog is already closed, so repeated calls do nothing.
    val dialog = LoadingDialog.dialog ?: return
    LoadingDialog.dialog = null
    Runnable { dialog.dismiss() }.let { r ->
        if (Looper.myLooper() == Looper.getMainLooper()) r.run() else Handler(Looper.getMainLooper()).post(r)
    }
}
