/*
 * Runs RuleInjector.injectRules on config.yaml in the files directory of a Robolectric service.
 * Each call installs one package with uid 10123 and stores a rule type for each package name, then
 * writes, or deletes, the YAML before injecting. The expected output shows that only REJECT
 * entries for installed packages become "UID,<uid>,REJECT" rules, placed at the top of the rules
 * list.
 */
package com.github.kr328.clash.service.util

import android.app.Service
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.github.kr328.clash.service.model.AppRuleType
import com.github.kr328.clash.service.model.AppRuleType.*
import com.github.kr328.clash.service.store.ServiceStore
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RuleInjectorTest {
    /**
     * A bare Service that gives injectRules a Context with a files directory and a package
     * manager.
     */
    class VpnService : Service() {
        override fun onBind(intent: Intent?) = null
    }

    private val service = Robolectric.setupService(VpnService::class.java)
    private val config = File(service.filesDir, "config.yaml")

    /** Installs com.example.blocked (uid 10123) and saves [rules]; then injects into [yaml], if any. */
    private fun inject(yaml: String?, vararg rules: Pair<String, AppRuleType>) {
        shadowOf(service.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.blocked"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.blocked"; uid = 10123 }
        })
        // mapOf(*rules) spreads the pairs; if a package name is repeated, the later pair wins.
        ServiceStore(service).accessControlRuleTypes = mapOf(*rules)
        if (yaml == null) config.delete() else config.writeText(yaml)
        RuleInjector.injectRules(service, service.filesDir)
    }

    @Test
    fun rejectedAppsGoFirstUnderRules() {
        inject("mode: rule\nrules:\n  - MATCH,PROXY\n",
            "com.example.blocked" to REJECT, "com.example.gone" to REJECT, "com.example.direct" to DIRECT)
        // com.example.gone is not installed and DIRECT is not a reject, so only the blocked uid is
        // added, ahead of the existing MATCH rule.
        assertEquals("mode: rule\nrules:\n  - UID,10123,REJECT\n  - MATCH,PROXY\n", config.readText())
    }

    @Test
    fun aConfigWithoutRulesGetsARulesSection() {
        inject("mode: rule\n", "com.example.blocked" to REJECT)
        // With no rules key in the file, a blank line and a new rules section are appended.
        assertEquals("mode: rule\n\nrules:\n  - UID,10123,REJECT\n", config.readText())
    }

    @Test
    fun noRejectedAppOrNoFileLeavesItAlone() {
        inject("mode: rule\r\nrules:\r\n", "com.example.blocked" to PROXY)
        // Without any REJECT entry the CRLF file comes back byte for byte.
        assertEquals("mode: rule\r\nrules:\r\n", config.readText())
        inject(null, "com.example.blocked" to REJECT)
        // With no config file, injecting does not create one.
        assertFalse(config.exists())
    }
}
