/*
 * Persists the dark-mode switch and applies it, either through MainActivity or by asking the
 * fragment to refresh itself.
 */
package com.github.kr328.clash.fragment

import android.widget.CompoundButton
import com.github.kr328.clash.MainActivity
import com.github.kr328.clash.design.PreferenceManager
import kotlinx.coroutines.launch

class DarkModeCheckedChangeListener(val fragment:ProfileFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // Comparing with the stored value means a callback that repeats the current setting writes
        // nothing and triggers no toggle.
        val hasChange = isChecked != PreferenceManager.prefs.getBoolean("darkMode", false)
        if (hasChange) {
            PreferenceManager.prefs.edit().putBoolean("darkMode", isChecked).apply()
            // A null activity is not a MainActivity, so it falls through to
            // fragment.refreshDarkMode().
            fragment.activity.let {
                if (it is MainActivity) {
                    // toggleDarkModeFromProfile runs in a coroutine launched from MainActivity
                    // itself.
                    it.launch {
                        toggleDarkModeFromProfile(it, isChecked)
                    }
                }else fragment.refreshDarkMode()
            }

        }
    }
}
