/*
 * Resolves the API configuration once per process and caches it. doResolve tries the /config
 * endpoint unless a saved flag disables it, then the panel's guest comm config, then the locally
 * saved config, then the default. Any /config failure sets that flag, so later launches start at
 * the panel request.
 */
package com.github.kr328.clash.network

import com.github.kr328.clash.design.PreferenceManager
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.Response
import java.util.concurrent.CancellationException

/**
 * App 启动时决定 API 地址的引导逻辑。
 *
 * 策略：
 * 1. /config 未被标记为不可用时先请求它（code == 1 时使用内置 API 地址）；不可用则标记，后续启动跳过
 * 2. 请求 /api/v1/guest/comm/config，使用其中的面板 app_url
 * 3. 以上都拿不到时，沿用本地保存的配置，否则使用默认配置
 */
object ConfigBootstrap {
    private const val TIMEOUT_MS = 8_000L

    /**
     * Never cleared, so the first resolved config holds until the process ends.
     */
    @Volatile
    private var cached: ConfigResponse? = null

    suspend fun resolve(apiService: ApiService): ConfigResponse {
        cached?.let { return it }
        val resolved = doResolve(apiService)
        cached = resolved
        return resolved
    }

    private suspend fun doResolve(apiService: ApiService): ConfigResponse {
        // 1) /config 未被禁用时先访问 /config
        if (!PreferenceManager.configCustomEndpointDisabled) {
            val response = try {
                // getConfig returns a bare body, so it is wrapped in a successful Response to
                // share the checks below; a timeout gives null.
                withTimeoutOrNull(TIMEOUT_MS) { Response.success(apiService.getConfig()) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                println("ConfigBootstrap: /config 请求异常 -> ${e.message}")
                null
            }
            val body = response?.takeIf { it.isSuccessful }?.body()
            // Only code 1 is accepted; the other fields are kept, but baseURL is replaced with the
            // built-in address.
            if (body != null && body.code == 1) {
                val officialBase = ApiClientConfig.normalizeBaseUrl("https://s.provider.example/api/v1/")
                val config = body.copy(baseURL = officialBase)
                println("ConfigBootstrap: 使用 /config 配置 -> ${config.baseURL}")
                return config
            }
            // Reached on timeout, exception, missing body or any code other than 1; -1 is logged
            // when there is no HTTP response.
            PreferenceManager.configCustomEndpointDisabled = true
            println("ConfigBootstrap: /config 不可用（HTTP ${response?.code() ?: -1}），后续启动跳过该请求")
        }

        // 2) 请求 comm/config，使用面板 app_url
        val response = try {
            withTimeoutOrNull(TIMEOUT_MS) { apiService.getCommConfig() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            println("ConfigBootstrap: guest/comm/config 请求异常 -> ${e.message}")
            null
        }
        val body = response?.takeIf { it.isSuccessful }?.body()
        val panelUrl = body?.data?.appUrl
        // A missing or blank app_url falls through to the local fallback.
        if (!panelUrl.isNullOrBlank()) {
            val config = ApiClientConfig.fromPanel(panelUrl, body?.data)
            println("ConfigBootstrap: 使用面板 app_url -> ${config.baseURL}")
            return config
        }
        println("ConfigBootstrap: 面板配置不可用（HTTP ${response?.code() ?: -1}），改用本地保存的配置")

        // 3) 均失败：用本地保存的配置，否则默认配置
        val fallback = PreferenceManager.cachedConfigOrNull()
        if (fallback != null) {
            return fallback
        }
        return ApiClientConfig.defaultConfig()
    }
}
