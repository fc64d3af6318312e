/*
 * Checks the network layer against the shared test panel from Stands: how the endpoint bootstrap
 * chooses a base URL, falling back to a backup server, dropping a manual host after repeated
 * failures, rewriting subscription URLs, and reading lenient booleans. Each test starts logged out
 * with the manual host guard cleared. tearDown puts back the panel switches the tests change, and
 * clears the bootstrap's cache, so later tests start from the defaults.
 */
package com.github.kr328.clash.network

import com.github.kr328.clash.Stands
import com.github.kr328.clash.design.PreferenceManager
import com.github.kr328.clash.design.applyManualHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    /**
     * A getter, so Stands.panel is read again on every use.
     */
    private val panel get() = Stands.panel
    private fun api(url: String) = ApiClient.create(url).create(ApiService::class.java)
    /**
     * The socket on port 0 gets a free port and is closed at once, so the URL points where nothing
     * listens and connections are refused.
     */
    private fun closedUrl() = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/api/v1/"
    /**
     * The private static field "cached" is cleared by reflection, so the next resolve() runs the
     * whole lookup instead of returning the previous result.
     */
    private fun resetBootstrap() =
        ConfigBootstrap::class.java.getDeclaredField("cached").apply { isAccessible = true }.set(ConfigBootstrap, null)
    /**
     * Resolves against whatever base URL PreferenceManager holds; the !! requires one to be saved.
     */
    private fun resolve() = runBlocking { resetBootstrap(); ConfigBootstrap.resolve(api(PreferenceManager.getBaseURL()!!)) }

    @Before
    fun setUp() { Stands.prepare(loggedIn = false); ManualHostGuard.reset() }

    @After
    fun tearDown() {
        resetBootstrap(); ManualHostGuard.reset()
        panel.configCode = 0; panel.configFails = false; panel.commConfigFails = false; panel.forceUpdate = false
    }

    @Test
    fun bootstrapTakesConfigThenCommConfigThenSavedThenDefault() {
        // With code 1 the /config answer wins: its baseURL and the panel's help page are used, and
        // custom endpoints stay enabled.
        panel.configCode = 1
        val official = resolve()
        assertEquals("https://s.provider.example/api/v1/", official.baseURL)
        assertEquals(panel.url() + "/pages/help.html", official.helpURL)
        assertFalse(PreferenceManager.configCustomEndpointDisabled)

        // A failing /config falls back to the panel's comm config address and marks /config as
        // disabled in preferences.
        panel.configFails = true
        assertEquals(panel.baseUrl(), resolve().baseURL)
        assertTrue(PreferenceManager.configCustomEndpointDisabled)
        panel.configFails = false
        // That mark holds even after /config recovers, so the next step in the order is used.
        assertEquals("a disabled /config is skipped", panel.baseUrl(), resolve().baseURL)

        panel.commConfigFails = true
        // With both panel calls failing and nothing saved, the built-in default address is used.
        assertEquals("https://backend.example/api/v1/", resolve().baseURL)
        PreferenceManager.saveConfigToPreferences(ConfigResponse(code = 1, baseURL = "https://saved.example/api/v1/"))
        // A saved config comes before that default.
        assertEquals("https://saved.example/api/v1/", resolve().baseURL)
    }

    @Test
    fun fallbackAnswersFromTheBackupWhenThePrimaryIsDown() {
        // The primary is a refused port and the saved backup is the panel, so the answer, version
        // 4.0.0 and node "backup", comes from the backup, and the server status reports the
        // switch.
        PreferenceManager.setBaseURL(closedUrl())
        PreferenceManager.saveConfigToPreferences(ConfigResponse(backupURL = panel.url()))
        val config = runBlocking { ApiClientConfig.executeWithFallback(ApiService::class.java) { getConfig() } }.getOrThrow()
        assertEquals("4.0.0", config.latestVersion)
        assertEquals("backup", config.activeNode)
        assertEquals("主节点不可用，已切换到备用节点", ApiClientConfig.getServerStatus())

        PreferenceManager.saveConfigToPreferences(ConfigResponse(backupURL = closedUrl()))
        // With both addresses refused the call fails, and the tracker records the
        // ConnectException.
        assertTrue(runBlocking { ApiClientConfig.executeWithFallback(ApiService::class.java) { getConfig() } }.isFailure)
        assertTrue(ApiErrorTracker.lastError!!.startsWith("ConnectException"))
    }

    @Test
    fun threeFailuresWithAManualHostRestoreTheIssuedAddress() {
        val dead = closedUrl()
        PreferenceManager.setBaseURL(dead)
        // A manual host is set, and the issued base URL to return to is the panel's.
        PreferenceManager.prefs.edit().putString("manualSubscribeHost", "https://line1.example")
            .putString("issuedBaseURL", panel.baseUrl()).apply()
        fun fail() = assertTrue(runCatching { runBlocking { api(dead).getCommConfig() } }.isFailure)

        fail(); fail()
        // A success resets the failure count, so after four failures in all, only two of them in a
        // row, nothing has changed yet.
        runBlocking { api(panel.baseUrl()).getCommConfig() }
        fail(); fail()
        assertFalse("a success in between clears the count", PreferenceManager.getManualHostBypassed())
        assertEquals(dead, PreferenceManager.getBaseURL())
        // The third failure in a row marks the manual host as bypassed and restores the issued
        // base URL.
        fail()
        assertTrue(PreferenceManager.getManualHostBypassed())
        assertEquals(panel.baseUrl(), PreferenceManager.getBaseURL())
    }

    @Test
    fun manualHostKeepsPathAndQuery() {
        val sub = "https://sub.example:8443/api/v1/client/subscribe?token=a%2Bb&flag=meta"
        // Only scheme, host and port are replaced. A bare host gets https with no port,
        // surrounding spaces are trimmed, the encoded query is kept as is, and an empty host
        // returns the URL unchanged.
        assertEquals("https://line2.example/api/v1/client/subscribe?token=a%2Bb&flag=meta", applyManualHost(sub, "line2.example"))
        assertEquals("http://line3.example:8080/api/v1/client/subscribe?token=a%2Bb&flag=meta", applyManualHost(sub, " http://line3.example:8080 "))
        assertEquals(sub, applyManualHost(sub, ""))
    }

    @Test
    fun booleansAreReadFromNumbersAndText() {
        panel.forceUpdate = true
        // The panel encodes forceUpdate as the number 1. The parser also accepts 0, "true" and
        // "1".
        assertTrue("the stand-in sends 1", runBlocking { api(panel.baseUrl()).getConfig() }.forceUpdate)
        for ((json, expected) in listOf("0" to false, "\"true\"" to true, "\"1\"" to true)) {
            assertEquals(json, expected, ApiClient.gson.fromJson("{\"forceUpdate\":$json}", ConfigResponse::class.java).forceUpdate)
        }
    }
}
