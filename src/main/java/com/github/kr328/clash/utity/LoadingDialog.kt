/*
 * Keeps at most one dialog: show() hides the previous one first, then builds a non-cancelable
 * dialog_loading with the message.
 */
package com.github.kr328.clash.utity

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.litevpn.fast.R

/** The one loading dialog shown around a panel call. */
object LoadingDialog {
    @Volatile
    var dialog: Dialog? = null

    fun show(context: Context, message: String) {
        hide()
        dialog = AppCompatDialog(context).apply {
            setContentView(R.layout.dialog_loading)
            findViewById<TextView>(R.id.loading_message)?.text = message
            setCancelable(false)
            show()
        }
    }

    fun hide() {
        // Clearing the field before dismiss makes a repeated hide() return early.
        val shown = dialog ?: return
        dialog = null
        shown.dismiss()
    }
}
