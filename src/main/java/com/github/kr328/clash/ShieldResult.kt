/*
 * Bundles two host lists, ok and blocked, with a current status string.
 */
package com.github.kr328.clash

data class ShieldResult(
    val okHosts: List<String>,
    val blockedHosts: List<String>,
    val currentStatus: String
)
