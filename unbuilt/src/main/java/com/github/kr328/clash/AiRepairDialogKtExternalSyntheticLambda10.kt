/*
 * When run, builds and shows a "repair done" dialog. It inflates the layout, puts the detail text
 * in it, sizes the window and wires the OK view to dismiss the dialog with a fade.
 */
package com.github.kr328.clash

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.litevpn.fast.R
import kotlin.jvm.internal.Ref

class AiRepairDialogKtExternalSyntheticLambda10(
    val context: Context,
    val detailRef: Ref.ObjectRef<*>,
) : Runnable {

    override fun run() {
        // The box is read when the task runs, not when it is built, so its latest value is shown.
        // A null leaves the detail blank, and a non-String throws.
        val detail = detailRef.element as String?
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_repair_done, null)
        val detailView: TextView? = view.findViewById(R.id.repair_done_detail)
        detailView?.text = detail
        val dialog = AppCompatDialog(context, 0)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        val okView: TextView? = view.findViewById(R.id.repair_done_ok)
        // classId 0 selects the dismiss branch, which hands this dialog and its inflated view to
        // dismissWithFade.
        okView?.setOnClickListener(DismissOrSubscribeClickListener(dialog, 0, view))
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setDimAmount(0.6f)
            // Width is 85% of the screen, e.g. 1080 px gives 918 px; height follows the content.
            window.setLayout(
                (context.resources.displayMetrics.widthPixels * 0.85).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
        dialog.show()
    }
}
