package com.github.kr328.clash.service.store

import android.content.Context
import com.github.kr328.clash.service.model.AppRuleType

/** The VPN service's settings, in the service's own preferences. */
class ServiceStore(context: Context) {
    private val prefs = context.getSharedPreferences("service", Context.MODE_PRIVATE)

    /** Package name → rule for that app, kept as "package=TYPE" entries. */
    var accessControlRuleTypes: Map<String, AppRuleType>
        get() = prefs.getStringSet("accessControlRuleTypes", emptySet()).orEmpty().mapNotNull { entry ->
            val (pkg, type) = entry.split('=', limit = 2).takeIf { it.size == 2 } ?: return@mapNotNull null
            AppRuleType.values().firstOrNull { it.name == type }?.let { pkg to it }
        }.toMap()
        set(value) = prefs.edit()
            .putStringSet("accessControlRuleTypes", value.map { "${it.key}=${it.value.name}" }.toSet())
            .apply()
}
