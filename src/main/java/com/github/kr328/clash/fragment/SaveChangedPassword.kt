/*
 * Saves the new password under "loginPassword" in the preferences, then closes the dialog through
 * changePasswordDismissCoroutine on the main thread; if either step throws, it hides the
 * LoadingDialog and shows the error message in a long toast.
 */
package com.github.kr328.clash.fragment

import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import com.github.kr328.clash.design.PreferenceManager
import com.github.kr328.clash.utity.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveChangedPassword(
    passWord: String,
    dialog: AppCompatDialog,
    act: FragmentActivity,
    mainFragment: ProfileFragment
) {
    try {
        val sp = PreferenceManager.prefs
        sp.edit().putString("loginPassword", passWord).apply()

        withContext(Dispatchers.Main) {
            changePasswordDismissCoroutine(dialog, act, mainFragment)
        }
    } catch (e: Exception) {
        // The failure path also switches to Dispatchers.Main, because the toast and the dialog
        // must be touched on the UI thread whatever dispatcher the caller runs on.
        withContext(Dispatchers.Main) {
            LoadingDialog.hide()
            Toast.makeText(act, "修改失败：${e.message}", Toast.LENGTH_LONG).show()
        }
    }
}
