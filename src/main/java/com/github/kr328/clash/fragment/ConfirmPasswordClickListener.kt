/*
 * Handles the confirm button of the change-password dialog: it validates the two new-password
 * fields and, only if both checks pass, shows a loading dialog and hands the new password to
 * changePassword on a background coroutine.
 */
package com.github.kr328.clash.fragment

import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import com.github.kr328.clash.utity.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ConfirmPasswordClickListener(
    private val newPasswordInput: EditText,
    private val confirmNewPasswordInput: EditText,
    private val activity: FragmentActivity,
    private val dialog: AppCompatDialog,
    private val fragment: ProfileFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val newPass = newPasswordInput.text.toString()
        val confirmPass = confirmNewPasswordInput.text.toString()

        // Checks run in order, so the length rule wins: "abc" typed twice shows the length toast,
        // and "abcdefgh" against "abcdefgx" shows the mismatch toast.
        when {
            newPass.length < 8 -> Toast.makeText(
                activity,
                "新密码长度不能少于8位",
                Toast.LENGTH_SHORT
            ).show()
            newPass != confirmPass -> Toast.makeText(
                activity,
                "两次输入的新密码不一致",
                Toast.LENGTH_SHORT
            ).show()
            else -> {
                LoadingDialog.show(activity, "正在修改密码...")
                // GlobalScope on Dispatchers.IO runs changePassword off the main thread and is not
                // cancelled when the fragment or dialog goes away.
                GlobalScope.launch(Dispatchers.IO) {
                    changePassword(newPass, dialog, activity, fragment)
                }
            }
        }
    }
}
