package com.github.kr328.clash

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.github.kr328.clash.utity.InAppUpdateManager
import com.litevpn.fast.R

/** The installed version, and the same update check as at start. */
class UpdateActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update)
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<TextView>(R.id.update_current_version).text = "当前版本：v$version"
        findViewById<View>(R.id.back_button).setOnClickListener { finish() }
        findViewById<View>(R.id.update_check_button).setOnClickListener {
            UpdateChecker.checkOnStartup(this, "UpdateActivity")
        }
        UpdateChecker.checkOnStartup(this, "UpdateActivity")
    }

    override fun onResume() {
        super.onResume()
        // Back from the install permission's settings page: install the APK kept for it.
        if (packageManager.canRequestPackageInstalls()) InAppUpdateManager(this).resumePendingInstall()
    }
}
