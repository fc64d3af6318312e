/*
 * Tests UpdateActivity against the panel's config flags: the update dialog, download progress, the
 * install-permission detour with a kept APK, forced updates, cancelling a download, and falling
 * back to the saved config when the panel fails. offer() sets the panel to a newer version.
 * updateScreen() builds the activity, waits for its dialog and keeps the controller for pause and
 * resume. restore() resets the panel's update fields after each test, because those fields stay on
 * the panel between tests.
 */
package com.github.kr328.clash

import android.app.Dialog
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.github.kr328.clash.design.PreferenceManager
import com.github.kr328.clash.network.ConfigResponse
import com.github.kr328.clash.utity.InAppUpdateManager
import com.litevpn.fast.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    @After
    fun restore() = with(Stands.panel) { configCode = 0; configFails = false; latestVersionCode = 423001; latestVersion = "4.0.0"; forceUpdate = false }

    /** UpdateActivity, and the update dialog that it shows. */
    private lateinit var controller: ActivityController<UpdateActivity>

    /**
     * Waits until the activity has shown a dialog, then answers the screen and that dialog.
     */
    private fun updateScreen(): Pair<UpdateActivity, Dialog> {
        controller = Robolectric.buildActivity(UpdateActivity::class.java).setup()
        val screen = controller.get()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return screen to ShadowDialog.getLatestDialog()
    }

    /** The stand-in offers 4.0.1. */
    private fun offer(forced: Boolean) {
        Stands.prepare(loggedIn = false)
        // configCode 1 and a version code above the one restore() sets make the panel offer 4.0.1.
        with(Stands.panel) { configCode = 1; latestVersionCode = 423002; latestVersion = "4.0.1"; forceUpdate = forced }
    }

    @Test
    fun newerVersionIsDownloadedWithProgressAndInstalledOnceAllowed() {
        offer(forced = false)
        val (screen, dialog) = updateScreen()
        assertEquals("当前版本：v4.0.0", screen.findViewById<TextView>(R.id.update_current_version).text)
        assertEquals(listOf("发现新版本 v4.0.1", "发现新版本 v4.0.1，是否立即更新？", "稍后", "立即更新"), texts(dialog.window!!.decorView))
        // A non-forced update can be dismissed.
        assertTrue(shadowOf(dialog).isCancelable)

        dialog.findViewById<View>(R.id.update_confirm).performClick()
        // The download finishes before anything is started, so the first started activity marks
        // its end.
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        // The progress dialog is found by its percent view among all dialogs shown.
        val progress = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.tv_progress_percent) != null }
        assertEquals("100%", progress.findViewById<TextView>(R.id.tv_progress_percent).text)
        assertFalse(progress.isShowing)
        // Without the install permission: its settings page, and the APK kept for later.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(screen).nextStartedActivity.action)
        // The path of the downloaded file is kept in the "update" preferences under pending_apk
        // until it installs.
        val kept = screen.getSharedPreferences("update", 0)
        val apk = File(kept.getString("pending_apk", null)!!)
        // The whole file was written: 200 × 1024 bytes.
        assertEquals(200 * 1024L, apk.length())

        // Back from the settings page with the permission granted: the kept APK installs.
        shadowOf(screen.packageManager).setCanRequestPackageInstalls(true)
        // The resume checks the permission again and installs the kept APK through a FileProvider
        // content URI, then clears pending_apk.
        controller.pause().resume()
        val install = shadowOf(screen).nextStartedActivity
        assertEquals("content://com.litevpn.fast.fileprovider/downloads/${apk.name}", install.data.toString())
        assertEquals("application/vnd.android.package-archive", install.type)
        assertNull(kept.getString("pending_apk", null))
    }

    @Test
    fun forcedUpdateCanNeitherBeCancelledNorPutOff() {
        offer(forced = true)
        val (_, dialog) = updateScreen()
        assertFalse(shadowOf(dialog).isCancelable)
        // A forced update also hides the later button.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.update_cancel).visibility)
    }

    @Test
    fun cancelStopsTheDownload() {
        Stands.prepare(loggedIn = false)
        val screen = Robolectric.buildActivity(UpdateActivity::class.java).setup().get()
        // Port 0 binds a free port that accepts connections but never answers, so the download
        // hangs in progress until it is cancelled; `use` closes the socket.
        ServerSocket(0).use { silent ->
            InAppUpdateManager(screen).downloadWithProgress("http://127.0.0.1:${silent.localPort}/app.apk", "4.0.1")
            // The dialog is shown only after the download starts, so the test waits for its cancel
            // button.
            waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_cancel) != null }
            val progress = ShadowDialog.getLatestDialog()
            assertEquals("v4.0.1", progress.findViewById<TextView>(R.id.tv_version).text)
            progress.findViewById<View>(R.id.btn_cancel).performClick()
            assertEquals("已取消下载", lastToast())
            assertFalse(progress.isShowing)
        }
    }

    @Test
    fun withThePanelUnreachableTheSavedConfigDecidesAndAFailedDownloadSaysSo() {
        Stands.prepare(loggedIn = false)
        // The config request fails, so the saved config decides. Its download URL uses port 1,
        // where nothing listens, so the download fails.
        Stands.panel.configFails = true
        PreferenceManager.saveConfigToPreferences(ConfigResponse(
            code = 1, baseURL = Stands.panel.baseUrl(), latestVersionCode = 423002, latestVersion = "4.0.2",
            downloadURL = "http://127.0.0.1:1/app.apk",
        ))
        val (_, dialog) = updateScreen()
        assertEquals("发现新版本 v4.0.2", dialog.findViewById<TextView>(R.id.update_title).text)
        dialog.findViewById<View>(R.id.update_confirm).performClick()
        waitUntil { lastToast()?.startsWith("下载失败") == true }
        // After the failure the progress dialog is closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
