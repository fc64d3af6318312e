/*
 * Entry screen. It builds the banner and the tab buttons right away. A coroutine then resolves the
 * panel config from the current base URL and stores the base URL it returns. Only after that does
 * it either send the user to log in or run an update check and show the Profile tab. onResume
 * resumes a pending APK install once install permission is granted, and onDestroy cancels the
 * coroutine scope.
 */
package com.github.kr328.clash

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.github.kr328.clash.design.PreferenceManager
import com.github.kr328.clash.design.adapter.PromoBannerAdapter
import com.github.kr328.clash.fragment.ProfileFragment
import com.github.kr328.clash.fragment.StoreFragment
import com.github.kr328.clash.fragment.toggleDarkModeFromProfile
import com.github.kr328.clash.network.ApiClient
import com.github.kr328.clash.network.ApiClientConfig
import com.github.kr328.clash.network.ApiService
import com.github.kr328.clash.network.ConfigBootstrap
import com.github.kr328.clash.utity.InAppUpdateManager
import com.litevpn.fast.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The start: decides the panel address, then sends a visitor to log in, or shows the Profile and
 * Store tabs under the promo banner and checks for an update.
 */
class MainActivity : AppCompatActivity(), CoroutineScope by MainScope() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<ViewPager2>(R.id.ad_banner).adapter = PromoBannerAdapter(PromoBannerAdapter.defaultPages())
        findViewById<View>(R.id.tab_profile).setOnClickListener { showTab(ProfileFragment()) }
        findViewById<View>(R.id.tab_store).setOnClickListener { showTab(StoreFragment()) }
        // Applies the saved dark mode choice, which defaults to false, before any network work
        // starts.
        toggleDarkModeFromProfile(this, PreferenceManager.prefs.getBoolean("darkMode", false))

        launch {
            val service = ApiClient.create(ApiClientConfig.currentBaseUrl()).create(ApiService::class.java)
            val config = ConfigBootstrap.resolve(service)
            PreferenceManager.setBaseURL(config.baseURL)
            // The resolved address is given to PreferenceManager and also kept under
            // issuedBaseURL, and both happen before the login check.
            PreferenceManager.prefs.edit().putString("issuedBaseURL", config.baseURL).apply()

            // A missing or empty token means the user is not logged in. The activity finishes so
            // that Back does not lead to an empty main screen.
            if (PreferenceManager.prefs.getString("loginauthData", "").isNullOrEmpty()) {
                startActivity(Intent(this@MainActivity, LoginActivity::class.java))
                finish()
                return@launch
            }
            UpdateChecker.checkOnStartup(this@MainActivity, "MainActivity")
            // After a recreate, the FragmentManager restores the tab that was shown, so a tab is
            // added here only on the first launch.
            if (savedInstanceState == null) showTab(ProfileFragment())
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from the install permission's settings page: install the APK kept for it.
        if (packageManager.canRequestPackageInstalls()) InAppUpdateManager(this).resumePendingInstall()
    }

    private fun showTab(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment).commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
