/*
 * Initializes PreferenceManager once, when the process starts and before any activity reads it.
 */
package com.github.kr328.clash

import android.app.Application
import com.github.kr328.clash.design.PreferenceManager

class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        PreferenceManager.init(this)
    }
}
