package com.github.kr328.clash.network

import com.github.kr328.clash.design.PreferenceManager
import kotlinx.coroutines.CancellationException

/** Which panel address the app talks to, and the calls that may fall back to the backup one. */
object ApiClientConfig {
    private const val DEFAULT_BASE = "https://backend.example/"

    /** The node ("primary" or "backup") that answered the last [executeWithFallback]. */
    @Volatile
    var activeNode: String? = null

    /** Adds the scheme and the `/api/v1/` path: "panel.example" gives "https://panel.example/api/v1/". */
    fun normalizeBaseUrl(url: String): String {
        var base = url.trim()
        if (!base.startsWith("http://") && !base.startsWith("https://")) base = "https://$base"
        base = base.trimEnd('/')
        if (!base.endsWith("/api/v1")) base += "/api/v1"
        return "$base/"
    }

    /** The panel's own address from guest/comm/config; the rest of the saved config is kept. */
    @Suppress("UNUSED_PARAMETER")
    fun fromPanel(appUrl: String, data: CommConfigData?): ConfigResponse =
        (PreferenceManager.cachedConfigOrNull() ?: defaultConfig()).copy(baseURL = normalizeBaseUrl(appUrl))

    /** The saved panel address, or the default one before any is known. */
    fun currentBaseUrl(): String =
        normalizeBaseUrl(PreferenceManager.getBaseURL().takeUnless { it.isNullOrEmpty() } ?: DEFAULT_BASE)

    fun defaultConfig(): ConfigResponse = ConfigResponse(baseURL = normalizeBaseUrl(DEFAULT_BASE))

    /**
     * Runs [block] against the saved panel address, then against the saved config's backup address;
     * the first answer wins and [activeNode] says which. Failures are recorded in [ApiErrorTracker].
     */
    suspend fun <S, T> executeWithFallback(service: Class<S>, block: suspend S.(S) -> T): Result<T> {
        val nodes = listOfNotNull(
            "primary" to currentBaseUrl(),
            PreferenceManager.cachedConfigOrNull()?.backupURL?.takeIf { it.isNotEmpty() }?.let { "backup" to normalizeBaseUrl(it) },
        )
        var failure: Throwable = IllegalStateException("no address")
        for ((node, url) in nodes) {
            try {
                val api = ApiClient.create(url).create(service)
                val value = api.block(api)
                activeNode = node
                (value as? ConfigResponse)?.activeNode = node
                return Result.success(value)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ApiErrorTracker.record(e)
                failure = e
            }
        }
        return Result.failure(failure)
    }

    /** The last check's outcome, for the "check AP" row. */
    fun getServerStatus(): String = when (activeNode) {
        "primary" -> "服务器状态正常（主节点）"
        "backup" -> "主节点不可用，已切换到备用节点"
        else -> "服务器状态未知：${ApiErrorTracker.lastError ?: "尚未检测"}"
    }
}
