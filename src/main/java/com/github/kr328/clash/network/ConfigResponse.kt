package com.github.kr328.clash.network

/**
 * The app's config: where the panel is (and its backup), the newest version, and the service and
 * help pages. [activeNode] says which address answered ("primary" or "backup").
 */
data class ConfigResponse(
    val code: Int = 0,
    val baseURL: String = "",
    val backupURL: String? = null,
    val latestVersionCode: Int = 0,
    val latestVersion: String? = null,
    val downloadURL: String? = null,
    val forceUpdate: Boolean = false,
    val updateMessage: String? = null,
    val serviceURL: String? = null,
    val helpURL: String? = null,
    var activeNode: String? = null,
)
