/*
 * Turns packages marked REJECT in ServiceStore into "UID,<uid>,REJECT" lines in the profile's
 * config.yaml. Packages are resolved to UIDs through the PackageManager. It returns early without
 * touching the file when no package is marked REJECT, no UID resolves, or config.yaml is missing.
 * New lines go directly after the first "rules:" line; if there is none, a new rules section is
 * appended at the end. Read and write errors are logged and not rethrown.
 */
package com.github.kr328.clash.service.util

import android.app.Service
import android.util.Log
import com.github.kr328.clash.service.model.AppRuleType
import com.github.kr328.clash.service.store.ServiceStore
import java.io.File

object RuleInjector {
    @JvmStatic
    fun injectRules(service: Service, profileDir: File) {
        val rules = ServiceStore(service).accessControlRuleTypes
        val rejectPackages = rules.entries
            .filter { it.value == AppRuleType.REJECT }
            .map { it.key }

        if (rejectPackages.isEmpty()) return

        val packageManager = service.packageManager
        // A package whose lookup throws, for example one that is not installed, is logged and
        // dropped.
        val uids = rejectPackages.mapNotNull { pkgName ->
            runCatching {
                packageManager.getApplicationInfo(pkgName, 0).uid
            }.onFailure {
                Log.w("UUVPN", "RuleInjector: failed to get UID for $pkgName: ${it.message}")
            }.getOrNull()
        }

        if (uids.isEmpty()) {
            Log.w("UUVPN", "RuleInjector: no valid UIDs for REJECT packages")
            return
        }

        val configFile = File(profileDir, "config.yaml")
        if (!configFile.exists()) {
            Log.w("UUVPN", "RuleInjector: config.yaml not found in $profileDir")
            return
        }

        try {
            val lines = configFile.readLines().toMutableList()
            // trimStart lets an indented "rules:" line match too.
            val rulesIndex = lines.indexOfFirst { it.trimStart().startsWith("rules:") }

            if (rulesIndex < 0) {
                com.github.kr328.clash.common.log.Log.d("RuleInjector: no rules section found, appending reject rules at end")
                lines.add("")
                lines.add("rules:")
                uids.forEach { uid ->
                    lines.add("  - UID,$uid,REJECT")
                }
            } else {
                // Insert right after the "rules:" line, keeping the UID order
                val insertIdx = rulesIndex + 1
                // With "rules:" at index 5 and UIDs [10123, 10145], the new lines land at indices
                // 6 and 7, ahead of the existing rules.
                lines.addAll(insertIdx, uids.map { uid ->
                    "  - UID,$uid,REJECT"
                })
            }

            // Every line is rewritten with "\n" endings plus one trailing newline.
            configFile.writeText(lines.joinToString("\n") + "\n")
            com.github.kr328.clash.common.log.Log.i("RuleInjector: injected ${uids.size} REJECT rules for UIDs: $uids")
        } catch (e: Exception) {
            Log.w("UUVPN", "RuleInjector: failed to inject rules: ${e.message}", e)
        }
    }
}
