/*
 * Counts backend failures reported by CloudCallLogger while a manual host is set, and on the third
 * one in a row it stores the bypass flag and switches the base URL to the issued address.
 */
package com.github.kr328.clash.network

import com.github.kr328.clash.design.PreferenceManager
import com.github.kr328.clash.design.util.AppLog

/**
 * 手动订阅线路的「失败 3 次自动回退」守护。
 *
 * 每次后端请求失败时累计 1 次，累计到 [FAIL_THRESHOLD] 就视为
 * 「手动线路判定不可用」，打开 manualHostBypassed 旁路标记，并把 baseURL
 * 回退到云端下发的地址。仅当存在手动线路覆盖时才计数，自动模式不干预。
 *
 * 失败计数只保存在内存里，请求成功立刻清零。
 */
object ManualHostGuard {
    private const val FAIL_THRESHOLD = 3
    private var failures = 0

    /**
     * Synchronized on the object so concurrent calls from network threads update the counter one
     * at a time.
     */
    @Synchronized
    fun noteFailure() {
        // 没有手动线路覆盖时不计数（自动模式不干预用户）
        val manualHost = PreferenceManager.prefs.getString("manualSubscribeHost", "").orEmpty()
        if (manualHost.isEmpty()) return
        if (PreferenceManager.getManualHostBypassed()) return  // 已经回退过了，不重复处理
        failures++
        if (failures < FAIL_THRESHOLD) return
        // Reset on the threshold so counting starts over: failures 1 and 2 return early, and
        // failure 3 triggers the fallback.
        failures = 0
        val issued = PreferenceManager.prefs.getString("issuedBaseURL", "").orEmpty()
        PreferenceManager.prefs.edit()
            .putBoolean("manualHostBypassed", true)
            .apply()
        // With no issued address stored, the bypass flag is still set, but the base URL stays as
        // it was.
        if (issued.isNotEmpty()) PreferenceManager.setBaseURL(issued)
        AppLog.log(
            "FIX",
            "手动线路 $manualHost 连续失败 $FAIL_THRESHOLD 次，判定不可用，已自动回退到云端地址：$issued",
        )
    }

    @Synchronized
    fun noteSuccess() {
        failures = 0
    }

    /**
     * Clears only the counter and the bypass flag; a base URL switched by a fallback is not
     * restored here.
     */
    @Synchronized
    fun reset() {
        failures = 0
        // 清除旁路标记，重新启用手动线路
        if (PreferenceManager.prefs.getBoolean("manualHostBypassed", false)) {
            PreferenceManager.prefs.edit().putBoolean("manualHostBypassed", false).apply()
            AppLog.log("FIX", "用户手动切换订阅线路，已解除旁路，重新启用手动线路")
        }
    }
}
