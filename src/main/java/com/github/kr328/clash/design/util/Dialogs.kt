/*
 * Holds two dialog helpers: a single-choice picker for an e-mail domain, and an update prompt
 * built from R.layout.dialog_update.
 */
package com.github.kr328.clash.design.util

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import com.litevpn.fast.R

/** Picks one of [domains] for the e-mail field; [selected] starts checked. */
@Suppress("UNUSED_PARAMETER")
fun showDomainSelector(
    activity: Activity,
    anchor: TextView,
    domains: List<String>,
    selected: String,
    onSelected: (String) -> Unit,
) {
    // If selected is not in domains, indexOf gives -1 and no item starts checked. A pick reports
    // the domain and then closes the dialog.
    AlertDialog.Builder(activity)
        .setTitle("选择邮箱后缀")
        .setSingleChoiceItems(domains.toTypedArray(), domains.indexOf(selected)) { dialog, which ->
            onSelected(domains[which])
            dialog.dismiss()
        }
        .show()
}

/** Offers an update; a forced one can be neither cancelled nor put off. */
fun Activity.showUpdateDialog(
    versionName: String,
    message: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    forceUpdate: Boolean,
) {
    val dialog = AppCompatDialog(this)
    dialog.setContentView(R.layout.dialog_update)
    // A forced update can't be closed with back or an outside tap, and its cancel button is hidden
    // below.
    dialog.setCancelable(!forceUpdate)
    dialog.findViewById<TextView>(R.id.update_title)?.text = "发现新版本 $versionName"
    dialog.findViewById<TextView>(R.id.update_message)?.text = message
    dialog.findViewById<TextView>(R.id.update_cancel)?.apply {
        visibility = if (forceUpdate) View.GONE else View.VISIBLE
        setOnClickListener {
            // Both buttons dismiss first and then run their callback; the safe calls skip any view
            // missing from the layout.
            dialog.dismiss()
            onDismiss()
        }
    }
    dialog.findViewById<TextView>(R.id.update_confirm)?.setOnClickListener {
        dialog.dismiss()
        onConfirm()
    }
    dialog.show()
}
