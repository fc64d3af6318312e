package com.github.kr328.clash.fragment

import android.graphics.Color
import android.view.View
import com.github.kr328.clash.MainActivity
import com.litevpn.fast.R

/** Recolours the main screen and its profile page after the dark mode switch changed. */
fun toggleDarkModeFromProfile(activity: MainActivity, dark: Boolean) {
    activity.findViewById<View>(R.id.main_container)
        ?.setBackgroundColor(Color.parseColor(if (dark) "#1C1C1E" else "#F5F5F5"))
    activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>()
        .forEach { it.refreshDarkMode() }
}
