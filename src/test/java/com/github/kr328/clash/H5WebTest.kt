/*
 * Robolectric test of H5WebActivity opened from the service and help entries. page() starts a
 * plain host Activity and lets the open helper run on it. It then builds the H5WebActivity from
 * the intent the host started and returns it with its WebView. The test saves the panel's config
 * first, so both page addresses come from it. It then checks the title, the refresh row and the
 * page's file input.
 */
package com.github.kr328.clash

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebView
import android.widget.TextView
import com.github.kr328.clash.design.PreferenceManager
import com.github.kr328.clash.network.ApiClient
import com.github.kr328.clash.network.ApiService
import com.litevpn.fast.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class H5WebTest {
    /** Opens the page as [open] does from the profile; the started H5WebActivity and its WebView. */
    private fun page(open: (Activity) -> Unit): Pair<H5WebActivity, WebView> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        open(host)
        val screen = Robolectric.buildActivity(H5WebActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idleMain()
        return screen to screen.findViewById(R.id.webview)
    }

    @Test
    fun serviceAndHelpPagesComeFromTheSavedConfigWithRefreshAndFileInput() {
        Stands.prepare(loggedIn = false)
        // configCode is 1 only for this one getConfig call; the finally puts it back to 0 even if
        // the call throws.
        Stands.panel.configCode = 1
        try {
            PreferenceManager.saveConfigToPreferences(runBlocking { ApiClient.create(Stands.panel.baseUrl()).create(ApiService::class.java).getConfig() })
        } finally {
            Stands.panel.configCode = 0
        }
        val (service, serviceView) = page { H5WebActivity.openService(it) }
        assertEquals("${Stands.panel.url()}/pages/service.html", shadowOf(serviceView).lastLoadedUrl)
        assertEquals("客服与反馈", service.findViewById<TextView>(R.id.activity_bar_title_view).text)
        // The first child of url_test_layout is the refresh control; reloadInvocations of 1 shows
        // that a single tap reloads the WebView once.
        service.findViewById<ViewGroup>(R.id.url_test_layout).getChildAt(0).performClick()
        assertEquals(1, shadowOf(serviceView).reloadInvocations)

        val (help, helpView) = page { H5WebActivity.openHelp(it) }
        assertEquals("${Stands.panel.url()}/pages/help.html", shadowOf(helpView).lastLoadedUrl)
        // What the WebView does for the page's <input type="file">.
        var chosen: Array<Uri>? = null
        // Calls the chrome client directly with a callback that records the chosen URIs. The
        // activity has to start a GET_CONTENT request for a result and later pass the picked URI
        // back through that callback.
        shadowOf(helpView).webChromeClient.onShowFileChooser(helpView, ValueCallback { chosen = it }, object : FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        })
        val request = shadowOf(help).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val picked = Uri.parse("content://media/external/images/1")
        // Delivering RESULT_OK with the picked data must end with the callback receiving exactly
        // that one URI.
        shadowOf(help).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        assertArrayEquals(arrayOf(picked), chosen)
    }
}
