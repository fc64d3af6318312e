/*
 * Sends a password change to the panel with the saved token, the saved password as the old one,
 * and the new one. On success it hands off to saveChangedPassword and returns. Otherwise it hides
 * the loading dialog and shows the panel's message.
 */
package com.github.kr328.clash.fragment

import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import com.github.kr328.clash.design.PreferenceManager
import com.github.kr328.clash.network.ApiClient
import com.github.kr328.clash.network.ApiService
import com.github.kr328.clash.network.panelMessage
import com.github.kr328.clash.network.safeApiRequestCall
import com.github.kr328.clash.utity.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Changes the password on the panel (the saved one is the old); on success saves the new one. */
internal suspend fun changePassword(
    newPassword: String,
    dialog: AppCompatDialog,
    act: FragmentActivity,
    fragment: ProfileFragment,
) {
    val prefs = PreferenceManager.prefs
    val response = safeApiRequestCall {
        ApiClient.retrofit.create(ApiService::class.java).changePassword(
            prefs.getString("loginauthData", "").orEmpty(),
            prefs.getString("loginPassword", "").orEmpty(),
            newPassword,
        )
    }
    // A null response also fails this check, so network errors take the failure path.
    if (response?.isSuccessful == true) {
        saveChangedPassword(newPassword, dialog, act, fragment)
        return
    }
    // The loading dialog and the toast touch the UI, so they run on the main dispatcher.
    withContext(Dispatchers.Main) {
        LoadingDialog.hide()
        Toast.makeText(act, "修改失败：${response.panelMessage()}", Toast.LENGTH_LONG).show()
    }
}
