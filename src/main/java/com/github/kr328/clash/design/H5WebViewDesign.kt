/*
 * Shows a web page inside the activity, with a progress bar, a title bar whose back button sends
 * GoBack to requests, and support for HTML file inputs. The binding is inflated once and wired in
 * init, then driven by load and the bar's refresh button. File picks go through the activity and
 * the shared WebFileChooser.pending slot.
 */
package com.github.kr328.clash.design

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.github.kr328.clash.design.databinding.ActivityH5webviewBinding
import com.github.kr328.clash.design.util.WebFileChooser
import com.github.kr328.clash.design.util.root
import com.litevpn.fast.R

/** A web page in the app, with a back button, a refresh button and file inputs that work. */
class H5WebViewDesign(private val activity: Activity, title: String) : Design<H5WebViewDesign.Request>(activity) {
    enum class Request { GoBack }

    val binding: ActivityH5webviewBinding =
        ActivityH5webviewBinding.inflate(LayoutInflater.from(activity), activity.root, false)

    override val root: View
        get() = binding.root

    init {
        binding.self = this
        binding.surface = surface
        binding.root.findViewById<TextView>(R.id.activity_bar_title_view)?.text = title
        binding.root.findViewById<View>(R.id.back_button)?.setOnClickListener { request(Request.GoBack) }
        binding.webview.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.webview.webViewClient = WebViewClient()
        binding.webview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressBar.progress = newProgress
                binding.progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams,
            ): Boolean {
                // An earlier chooser that is still waiting gets null first, so that page request
                // is finished before the new callback takes the slot.
                WebFileChooser.pending?.onReceiveValue(null)
                WebFileChooser.pending = filePathCallback
                activity.startActivityForResult(fileChooserParams.createIntent(), WebFileChooser.REQUEST_CODE)
                // Returning true tells the WebView that this code owns the callback and will
                // complete it.
                return true
            }
        }
    }

    fun load(url: String) {
        binding.webview.loadUrl(url)
    }

    /** The bar's refresh button. */
    fun requestRefereshTesting() {
        binding.webview.reload()
    }
}
