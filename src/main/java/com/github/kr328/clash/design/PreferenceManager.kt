/*
 * Keeps the app's settings and cached server config in one private SharedPreferences file named
 * "settings", read and written through typed accessors. `init` must run before any accessor,
 * because `prefs` is lateinit and reading it earlier throws. Every write goes through `apply()`,
 * which updates memory at once and saves to disk in the background. The config is cached twice: as
 * whole Gson JSON for later restore, and as separate update keys. `applyManualHost` builds a
 * subscription address by swapping in a chosen host while keeping the original path, query and
 * fragment.
 */
package com.github.kr328.clash.design

import android.content.Context
import android.content.SharedPreferences
import com.github.kr328.clash.network.ApiClient
import com.github.kr328.clash.network.ConfigResponse
import java.net.URI

/** The app's settings and saved state, in one SharedPreferences that the Application opens. */
object PreferenceManager {
    lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    }

    /** The panel's address, e.g. "https://panel.example/api/v1/"; empty until one is known. */
    fun getBaseURL(): String? = prefs.getString("baseURL", "")

    fun setBaseURL(url: String) {
        prefs.edit().putString("baseURL", url).apply()
    }

    /**
     * Reads only, defaulting to false when the key was never written.
     */
    fun getManualHostBypassed(): Boolean = prefs.getBoolean("manualHostBypassed", false)

    /** Set once /config has failed, so later starts skip it. */
    var configCustomEndpointDisabled: Boolean
        get() = prefs.getBoolean("configCustomEndpointDisabled", false)
        set(value) = prefs.edit().putBoolean("configCustomEndpointDisabled", value).apply()

    /**
     * Falls back to `ThemeStyle.MIUI.code` when unset; setting null through `putString` removes
     * the key, so the getter returns that default again.
     */
    var theme_style: String?
        get() = prefs.getString("theme_style", ThemeStyle.MIUI.code)
        set(value) = prefs.edit().putString("theme_style", value).apply()

    /** Keeps [config] whole for [cachedConfigOrNull], and its update fields under their own keys. */
    fun saveConfigToPreferences(config: ConfigResponse) {
        // All keys go in one editor and one `apply()`, so they land together; `orEmpty()` stores
        // "" in place of null fields.
        prefs.edit()
            .putString("config", ApiClient.gson.toJson(config))
            .putInt("latestVersionCode", config.latestVersionCode)
            .putString("downloadURL", config.downloadURL.orEmpty())
            .putString("latestVersion", config.latestVersion.orEmpty())
            .putBoolean("forceUpdate", config.forceUpdate)
            .putString("updateMessage", config.updateMessage.orEmpty())
            .apply()
    }

    /**
     * Gives null both when nothing is cached and when the stored JSON no longer parses, since
     * `runCatching` swallows the parse error.
     */
    fun cachedConfigOrNull(): ConfigResponse? = prefs.getString("config", null)?.let {
        runCatching { ApiClient.gson.fromJson(it, ConfigResponse::class.java) }.getOrNull()
    }
}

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
    // Blank input or an empty host returns the host unchanged.
    if (trimmed.isEmpty() || host.isEmpty()) return host
    return try {
        val hostUri = URI(host)
        // A host with no authority, such as a relative path, is returned as is.
        if (hostUri.authority.isNullOrEmpty()) return host
        val inputNorm = if (trimmed.contains("://")) trimmed else "https://$trimmed"
        val inputUri = URI(inputNorm)
        val authority = inputUri.authority ?: return host
        buildString {
            append("${inputUri.scheme ?: "https"}://$authority")
            if (!hostUri.rawPath.isNullOrEmpty()) append(hostUri.rawPath)
            if (!hostUri.rawQuery.isNullOrEmpty()) append("?").append(hostUri.rawQuery)
            if (!hostUri.rawFragment.isNullOrEmpty()) append("#").append(hostUri.rawFragment)
        }
    } catch (_: Exception) {
        // A malformed host or input, such as one raising `URISyntaxException`, falls back to the
        // original host.
        host
    }
}
