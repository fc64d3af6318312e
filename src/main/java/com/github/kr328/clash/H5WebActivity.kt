/*
 * Opens a web page in an H5WebViewDesign, with the title and address taken from the "title" and
 * "url" intent extras. It then waits on lifecycle events and the design's requests until GoBack
 * finishes the activity. The companion builds the intent from the cached config's service or help
 * address and shows a toast instead when that address is missing.
 */
package com.github.kr328.clash

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.github.kr328.clash.design.H5WebViewDesign
import com.github.kr328.clash.design.PreferenceManager
import com.github.kr328.clash.design.util.WebFileChooser
import kotlinx.coroutines.isActive
import kotlinx.coroutines.selects.select

/** Shows the page in the "url" extra: the service or help page that the saved config names. */
class H5WebActivity : BaseActivity<H5WebViewDesign>() {
    override suspend fun main() {
        val design = H5WebViewDesign(this, intent.getStringExtra("title").orEmpty())
        setContentDesign(design)
        design.load(intent.getStringExtra("url").orEmpty())

        // Lifecycle events are received only to drain the channel; the loop acts only on the
        // design's requests.
        while (isActive) {
            select<Unit> {
                events.onReceive {}
                design.requests.onReceive {
                    when (it) {
                        H5WebViewDesign.Request.GoBack -> finish()
                    }
                }
            }
        }
    }

    @Deprecated("The WebView's file chooser answers through onActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that WebFileChooser does not claim fall through to the default handling.
        if (!WebFileChooser.handleResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        fun openService(context: Context) =
            open(context, "客服与反馈", PreferenceManager.cachedConfigOrNull()?.serviceURL)

        fun openHelp(context: Context) =
            open(context, "作者致信", PreferenceManager.cachedConfigOrNull()?.helpURL)

        private fun open(context: Context, title: String, url: String?) {
            // Covers both a missing cached config and an empty address; no activity is started in
            // either case.
            if (url.isNullOrEmpty()) {
                Toast.makeText(context, "页面地址尚未获取，请稍后重试", Toast.LENGTH_SHORT).show()
                return
            }
            context.startActivity(
                Intent(context, H5WebActivity::class.java).putExtra("title", title).putExtra("url", url)
            )
        }
    }
}
