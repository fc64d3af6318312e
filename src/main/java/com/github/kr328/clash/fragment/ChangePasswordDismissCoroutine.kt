/*
 * Closes the shared loading dialog on the main thread, then the password dialog, shows a success
 * toast and rebinds the fragment's user data.
 */
package com.github.kr328.clash.fragment

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import com.github.kr328.clash.utity.LoadingDialog

/** 关闭修改密码弹窗 + 关闭加载框 + Toast + 刷新用户数据（设置新密码成功后）。 */
internal fun changePasswordDismissCoroutine(dialog: AppCompatDialog, act: FragmentActivity, fragment: ProfileFragment) {
    // The shared field is cleared before dismissing, so a later call finds null and does nothing.
    LoadingDialog.dialog?.let { loading ->
        LoadingDialog.dialog = null
        Runnable { loading.dismiss() }.let { r ->
            if (Looper.myLooper() == Looper.getMainLooper()) r.run() else Handler(Looper.getMainLooper()).post(r)
        }
    }
    dialog.dismiss()
    Toast.makeText(act, "密码修改成功！", Toast.LENGTH_LONG).show()
    // Skipped when the fragment has no root view.
    fragment.rootView?.let { fragment.bindUserData(it) }
}
