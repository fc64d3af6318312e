/*
 * Builds and shows the change-password dialog for the profile screen. It reads the stored login
 * password only to display a masked hint. It then wires the confirm button to
 * ConfirmPasswordClickListener with both input fields, the activity, this dialog and the fragment,
 * and the cancel button to DismissDialogClickListener. The window is styled after the content is
 * set and just before show().
 */
package com.github.kr328.clash.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.github.kr328.clash.design.PreferenceManager
import com.litevpn.fast.R

class ChangePasswordClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If the fragment is detached, activity is null and the click does nothing.
        val activity = fragment.activity ?: return
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_change_password, null)

        // 从 PreferenceManager 读取当前登录账号的密码
        val prefs = PreferenceManager.prefs
        // A missing key and a stored null both become "", which takes the short-password branch
        // below: the hint shows the first 2 chars plus four dots only when the length is over 4
        // (e.g. "abcdef" gives "ab●●●●"), otherwise eight dots.
        val currentPassword = prefs.getString("loginPassword", "") ?: ""

        // 当前密码显示前2位，其余用●●●● 表示（如 ab●●●● ）
        dialogView.findViewById<TextView?>(R.id.change_password_current)?.text =
            if (currentPassword.length > 4) currentPassword.subSequence(0, 2).toString() + "●●●●"
            else "●●●●●●●●"

        val newPasswordInput = dialogView.findViewById<EditText>(R.id.change_password_new)
        val confirmNewPasswordInput = dialogView.findViewById<EditText>(R.id.change_password_confirm)

        // 创建 AppCompatDialog
        val dialog = AppCompatDialog(activity)
        dialog.setContentView(dialogView)
        dialog.setCancelable(true)

        // 确认按钮：调接口修改密码
        dialogView.findViewById<View>(R.id.change_password_confirm_btn).setOnClickListener(
            ConfirmPasswordClickListener(newPasswordInput, confirmNewPasswordInput, activity, dialog, fragment)
        )

        // 取消按钮：关闭弹窗
        dialogView.findViewById<View>(R.id.change_password_cancel).setOnClickListener(
            DismissDialogClickListener(dialog)
        )

        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.6f)
            // The dialog takes 85% of the screen width, e.g. 1080 px gives 918 px, with height
            // wrapping the content.
            val widthPx = (activity.resources.displayMetrics.widthPixels * 0.85).toInt()
            setLayout(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        dialog.show()
    }
}
