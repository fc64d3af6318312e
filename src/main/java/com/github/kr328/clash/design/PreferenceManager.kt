package com.github.kr328.clash.design

import java.net.URI

// 手动选择订阅线路完整域名列表
val MANUAL_SUBSCRIBE_HOSTS = listOf(
    "https://line1.example",
    "https://line2.example",
    "https://line3.example",
    "https://line4.example",
    "https://line5.example",
    "https://line6.example",
    "https://line7.example"
)

/**
 * 将用户选择或输入的主机名，替换到订阅完整地址中，保留路径与参数。
 */
fun applyManualHost(host: String, input: String): String {
    val trimmed = input.trim()
    // Empty input, an empty host, or any parse failure returns host unchanged.
    if (trimmed.isEmpty() || host.isEmpty()) return host
    return try {
        val u = URI(host)
        if (u.authority.isNullOrEmpty()) return host
        val inputNorm = if (trimmed.contains("://")) trimmed else "https://$trimmed"
        val v = URI(inputNorm)
        val authority = v.authority ?: return host
        buildString {
            append("${v.scheme ?: "https"}://$authority")
            if (!u.rawPath.isNullOrEmpty()) append(u.rawPath)
            if (!u.rawQuery.isNullOrEmpty()) append("?").append(u.rawQuery)
            if (!u.rawFragment.isNullOrEmpty()) append("#").append(u.rawFragment)
        }
    } catch (_: Exception) {
        host
    }
}
