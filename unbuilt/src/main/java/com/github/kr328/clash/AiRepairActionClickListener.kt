/*
 * Handles a click on the repair dialog's action button by routing it to one of several repair
 * paths held in shared Ref cells. A pending repair must be stored, or the click does nothing.
 * After that, a flagged probe fix wins over a flagged shield check. If neither is flagged, the
 * dialog fades out into a RepairResultAction, or, while busy, the buttons lock and a RepairTick
 * animation is scheduled. The Refs are shared with whoever builds the listener, so their values
 * are read when the click happens, not when the listener is created.
 */
package com.github.kr328.clash

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import kotlin.jvm.internal.Ref

class AiRepairActionClickListener : View.OnClickListener {
    private val pendingRepair: Ref.ObjectRef<(() -> Unit)?>
    private val useProbeFix: Ref.BooleanRef
    private val startProbeFix: Ref.ObjectRef<(() -> Unit)?>
    private val useShieldCheck: Ref.BooleanRef
    private val startShieldCheck: Ref.ObjectRef<(() -> Unit)?>
    private val busy: Ref.BooleanRef
    private val dialog: AppCompatDialog
    private val dialogView: View
    private val button: TextView
    private val secondaryButton: TextView?
    private val handler: android.os.Handler
    private val autoNotifyLabel: Ref.ObjectRef<String?>
    private val needsDoneDialog: Ref.BooleanRef
    private val lastProblem: Ref.ObjectRef<String?>
    private val context: Context
    private val doneDetail: Ref.ObjectRef<String?>

    constructor(
        pendingRepair: Ref.ObjectRef<(() -> Unit)?>,
        useProbeFix: Ref.BooleanRef,
        startProbeFix: Ref.ObjectRef<(() -> Unit)?>,
        useShieldCheck: Ref.BooleanRef,
        startShieldCheck: Ref.ObjectRef<(() -> Unit)?>,
        busy: Ref.BooleanRef,
        dialog: AppCompatDialog,
        dialogView: View,
        button: TextView,
        secondaryButton: TextView?,
        handler: android.os.Handler,
        autoNotifyLabel: Ref.ObjectRef<String?>,
        needsDoneDialog: Ref.BooleanRef,
        lastProblem: Ref.ObjectRef<String?>,
        context: Context,
        doneDetail: Ref.ObjectRef<String?>
    ) {
        this.pendingRepair = pendingRepair
        this.useProbeFix = useProbeFix
        this.startProbeFix = startProbeFix
        this.useShieldCheck = useShieldCheck
        this.startShieldCheck = startShieldCheck
        this.busy = busy
        this.dialog = dialog
        this.dialogView = dialogView
        this.button = button
        this.secondaryButton = secondaryButton
        this.handler = handler
        this.autoNotifyLabel = autoNotifyLabel
        this.needsDoneDialog = needsDoneDialog
        this.lastProblem = lastProblem
        this.context = context
        this.doneDetail = doneDetail
    }

    override fun onClick(view: View) {
        // With no pending repair the click is ignored, even if a probe fix or shield check is
        // flagged.
        val element = pendingRepair.element ?: return
        // The probe fix is checked before the shield check. If its flag is set but no starter is
        // stored, the click ends here and does not fall through.
        if (useProbeFix.element) {
            val start = startProbeFix.element ?: return
            start()
            return
        }
        if (useShieldCheck.element) {
            val start = startShieldCheck.element ?: return
            start()
            return
        }
        // When not busy, the dialog fades out and hands the pending repair to a RepairResultAction
        // straight away.
        if (!busy.element) {
            dismissWithFade(dialog, dialogView, RepairResultAction(context, handler, element, needsDoneDialog, autoNotifyLabel, lastProblem, doneDetail))
            return
        }
        // Lock the buttons and animate a "repairing" label before the repair runs
        button.isClickable = false
        if (secondaryButton != null) {
            secondaryButton.isClickable = false
        }
        button.alpha = 0.8f
        val frames = arrayOf("正在修复", "正在修复.", "正在修复..", "正在修复...")
        // The frame counter starts at 0 and is shared with RepairTick along with the frames array.
        // The first tick runs 140 ms later.
        val index = Ref.IntRef()
        handler.postDelayed(
            RepairTick(index, frames, button, handler, dialog, dialogView, element, autoNotifyLabel, needsDoneDialog, lastProblem, context, doneDetail),
            140L
        )
    }
}
