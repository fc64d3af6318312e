/*
 * Window helpers. One allows force dark, one lets content draw behind the system bars, and two
 * choose light or dark icons for the status bar and the navigation bar.
 */
package com.github.kr328.clash.common.compat

import android.os.Build
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

fun setAllowForceDarkCompat(window: Window) {
    // isForceDarkAllowed exists only from Android 10, so older versions are left unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) window.decorView.isForceDarkAllowed = true
}

/** Content draws under the status and navigation bars; the designs pad themselves by the insets. */
fun setSystemBarsTranslucentCompat(window: Window) {
    WindowCompat.setDecorFitsSystemWindows(window, false)
}

fun setLightStatusBarsCompat(window: Window, light: Boolean) {
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
}

fun setLightNavigationBarCompat(window: Window, light: Boolean) {
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = light
}
