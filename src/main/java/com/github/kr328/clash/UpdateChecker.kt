/*
 * Checks at activity startup whether a newer app version exists and, if so, shows an update dialog
 * that can start an in-app download. A coroutine in the activity's lifecycle scope reads the
 * installed version code off the main thread, then requests the remote config; a reply with code 1
 * is saved and used, with missing strings taken from preferences, and otherwise every value comes
 * from the cached preferences. The dialog appears only when the latest code is higher and a
 * download URL exists, and any failure is logged under the caller's tag.
 */
package com.github.kr328.clash

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.github.kr328.clash.design.PreferenceManager
import com.github.kr328.clash.design.util.AppLog
import com.github.kr328.clash.design.util.showUpdateDialog
import com.github.kr328.clash.network.ApiClientConfig
import com.github.kr328.clash.network.ApiService
import com.github.kr328.clash.network.ConfigResponse
import com.github.kr328.clash.utity.InAppUpdateManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 全局版本检查器。
 */
object UpdateChecker {
    /**
     * Volatile so other threads see the write made in the coroutine; it is set to true when a
     * dialog is shown and never reset here.
     */
    @Volatile
    var promptShown = false

    fun checkOnStartup(activity: AppCompatActivity, tag: String) {
        activity.lifecycleScope.launch {
            try {
                val currentVersionCode = withContext(Dispatchers.IO) {
                    activity.packageManager.getPackageInfo(activity.packageName, 0).longVersionCode.toInt()
                }

                val latestVersionCode: Int
                val downloadURL: String
                val latestVersion: String
                val forceUpdate: Boolean
                var updateMessage: String

                // Exceptions and failed results both become null, so a network failure falls back
                // to the cached preferences instead of reaching the outer catch.
                val freshConfig: ConfigResponse? = withContext(Dispatchers.IO) {
                    try {
                        ApiClientConfig.executeWithFallback(ApiService::class.java) {
                            getConfig()
                        }.getOrNull()
                    } catch (e: Exception) {
                        null
                    }
                }

                // 远程字段缺失时回退到本地缓存的配置
                if (freshConfig?.code == 1) {
                    // Saving first lets a later startup without network reuse these values.
                    PreferenceManager.saveConfigToPreferences(freshConfig)
                    latestVersionCode = freshConfig.latestVersionCode
                    downloadURL = freshConfig.downloadURL
                        ?: PreferenceManager.prefs.getString("downloadURL", "") ?: ""
                    latestVersion = freshConfig.latestVersion
                        ?: PreferenceManager.prefs.getString("latestVersion", "") ?: ""
                    forceUpdate = freshConfig.forceUpdate
                    updateMessage = freshConfig.updateMessage
                        ?: PreferenceManager.prefs.getString("updateMessage", "") ?: ""
                } else {
                    val prefs = PreferenceManager.prefs
                    // With nothing cached, code 0 and an empty URL make the version check fail, so
                    // no dialog appears.
                    latestVersionCode = prefs.getInt("latestVersionCode", 0)
                    downloadURL = prefs.getString("downloadURL", "") ?: ""
                    latestVersion = prefs.getString("latestVersion", "") ?: ""
                    forceUpdate = prefs.getBoolean("forceUpdate", false)
                    updateMessage = prefs.getString("updateMessage", "") ?: ""
                }

                if (updateMessage.isEmpty()) {
                    updateMessage = "发现新版本 v${latestVersion}，是否立即更新？"
                }

                // Example: installed 120 and latest 125 with a URL shows the dialog; latest 120,
                // or an empty URL, shows nothing.
                if (latestVersionCode > currentVersionCode && downloadURL.isNotEmpty()) {
                    // The activity may have started finishing while the network call ran, and a
                    // dialog must not be shown on it then.
                    if (activity.isFinishing || activity.isDestroyed) return@launch
                    promptShown = true
                    activity.showUpdateDialog(
                        versionName = "v$latestVersion",
                        message = updateMessage,
                        onConfirm = {
                            InAppUpdateManager(activity).downloadWithProgress(downloadURL, latestVersion)
                        },
                        onDismiss = {
                        },
                        forceUpdate = forceUpdate
                    )
                }
            } catch (e: Exception) {
                // Catching Exception also catches the coroutine's cancellation, which is then
                // logged like any other failure.
                AppLog.log(tag, "检查更新失败: ${e.message}")
            }
        }
    }
}
