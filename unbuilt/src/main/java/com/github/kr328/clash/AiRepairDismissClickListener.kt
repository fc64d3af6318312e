/*
 * Listens for the dismiss button. It ignores the click unless a pending repair is stored;
 * otherwise it fades the dialog out with a DismissAction wrapping that repair.
 */
package com.github.kr328.clash

import android.view.View
import androidx.appcompat.app.AppCompatDialog
import kotlin.jvm.internal.Ref

class AiRepairDismissClickListener(
    private val pendingRepair: Ref.ObjectRef<(() -> Unit)?>,
    private val dialog: AppCompatDialog,
    private val dialogView: View
) : View.OnClickListener {

    override fun onClick(view: View) {
        val element = pendingRepair.element ?: return
        dismissWithFade(dialog, dialogView, DismissAction(element))
    }
}
