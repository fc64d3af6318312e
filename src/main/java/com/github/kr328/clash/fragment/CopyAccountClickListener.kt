/*
 * Copies the account name and password to the clipboard as one plain-text clip and confirms with a
 * toast.
 */
package com.github.kr328.clash.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast

class CopyAccountClickListener(
    private val fragment: ProfileFragment,
    private val accountName: String,
    private val accountPassword: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // requireActivity throws IllegalStateException when the fragment is detached, unlike the
        // listeners that return on a null activity.
        val activity = fragment.requireActivity()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // For account "user" and password "pw" the clip text is "账号：user" and "密码：pw" on two
        // lines.
        clipboard.setPrimaryClip(
            ClipData.newPlainText(
                "account",
                "账号：${accountName}\n密码：${accountPassword}"
            )
        )
        Toast.makeText(activity, "账号密码已复制", Toast.LENGTH_SHORT).show()
    }
}
