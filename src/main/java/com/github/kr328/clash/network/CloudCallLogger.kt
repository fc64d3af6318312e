/*
 * Intercepts each call, times it and writes one masked log line, then reports to ManualHostGuard:
 * a response resets its failure count, while an exception adds a failure before it is rethrown.
 */
package com.github.kr328.clash.network

import com.github.kr328.clash.design.util.AppLog
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * HTTPS 调用日志拦截器：记录实际访问的 URL、HTTP 状态码、失败异常和耗时。
 *
 * 安全处理：query 中的 `token` / `password` / `secret` / `key` 这类敏感参数
 * 会被替换为 `***`，避免密码类信息明文进入日志。
 */
internal class CloudCallLogger : Interceptor {

    private val SENSITIVE = setOf("token", "password", "secret", "key", "auth", "authdata")

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val method = request.method
        val url = describe(request.url)
        val started = System.currentTimeMillis()
        return try {
            val response = chain.proceed(request)
            AppLog.log(
                "HTTP",
                "$method $url -> ${response.code} (${System.currentTimeMillis() - started}ms)"
            )
            // Any response that arrives counts as success, whatever its status code; only a thrown
            // exception counts as a failure.
            ManualHostGuard.noteSuccess()
            response
        } catch (e: Exception) {
            AppLog.log(
                "HTTP",
                "$method $url -> 失败 ${e.javaClass.simpleName}: ${e.message} " +
                        "(${System.currentTimeMillis() - started}ms)"
            )
            ManualHostGuard.noteFailure()
            // Rethrown so callers still see the failure, because logging must not swallow it.
            throw e
        }
    }

    private fun describe(url: HttpUrl): String {
        // Names form a set, so each name appears once, with its first decoded value; for example
        // ?Token=abc&page=2 is logged as Token=***&page=2.
        val safeQuery = url.queryParameterNames.joinToString("&") { name ->
            val value = if (isSensitive(name)) "***"
            else url.queryParameter(name) ?: ""
            "$name=$value"
        }
        // Port, user info and fragment are left out of the logged URL.
        return if (safeQuery.isEmpty()) "${url.scheme}://${url.host}${url.encodedPath}"
        else "${url.scheme}://${url.host}${url.encodedPath}?$safeQuery"
    }

    private fun isSensitive(name: String): Boolean =
        SENSITIVE.any { it.equals(name, ignoreCase = true) }
}
