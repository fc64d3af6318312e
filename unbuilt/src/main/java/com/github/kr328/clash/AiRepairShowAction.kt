/*
 * Runs the probe-based subscription auto-fix when called as an action. It removes the previous
 * action row, marks the dialog busy, posts a placeholder bubble and launches the work in
 * mainScope. Any exception from the fix becomes a null result. The outcome then goes to
 * autoFixResultUi on the main dispatcher.
 */
package com.github.kr328.clash

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Captures every shared Ref, so the instance can be stored and called as a plain () -> Unit
 * callback.
 */
public class AiRepairShowAction(
    private val mainScope: CoroutineScope, private val chatList: LinearLayout,
    private val context: Context, private val hostActivity: Context, private val bubbleMaxWidth: Int,
    private val chatScroll: ScrollView, private val actions: AiRepairActions,
    private val dialog: AppCompatDialog, private val dialogView: View,
    private val lastActionBox: Ref.ObjectRef<View?>, private val busy: Ref.BooleanRef,
    private val needsFixingFeedback: Ref.BooleanRef, private val needsDoneDialog: Ref.BooleanRef,
    private val useProbeFix: Ref.BooleanRef, private val pendingRepair: Ref.ObjectRef<() -> Unit>,
    private val autoNotifyLabel: Ref.ObjectRef<String?>, private val lastProblem: Ref.ObjectRef<String?>,
    private val startProbeFix: Ref.ObjectRef<(() -> Unit)?>, private val useShieldCheck: Ref.BooleanRef,
    private val startShieldCheck: Ref.ObjectRef<(() -> Unit)?>, private val handler: Handler,
    private val doneDetail: Ref.ObjectRef<String?>, private val pendingAltRepair: Ref.ObjectRef<() -> Unit>,
) : () -> Unit {
    public override fun invoke() {
        // Remove the old button row and forget it, so that no stale action row stays in the chat.
        lastActionBox.element?.let { chatList.removeView(it) }
        lastActionBox.element = null
        // Set before launching. This method never clears busy itself.
        busy.element = true
        // A placeholder bubble whose returned view is passed on to autoFixDelayMs.
        val progressHost = addAiMessage(context, chatList, hostActivity, bubbleMaxWidth, "…")
        scrollToBottom(chatScroll, chatList)
        // A fresh flag for each run, shared by autoFixDelayMs and autoFixResultUi.
        val progressed = Ref.BooleanRef()
        mainScope.launch {
            val result = try {
                // The value from autoFixDelayMs is the argument for the probe-based fix.
                actions.autoFixSubscribeWithProbe(autoFixDelayMs(progressed, progressHost, chatScroll, chatList))
            } catch (e: Exception) {
                null
            }
            // The UI update runs on the main dispatcher, whatever dispatcher mainScope uses.
            withContext(Dispatchers.Main) {
                autoFixResultUi(progressed, dialog, dialogView, busy, needsFixingFeedback, needsDoneDialog, useProbeFix, result, pendingRepair, autoNotifyLabel, actions, lastProblem, context, chatList, hostActivity, bubbleMaxWidth, lastActionBox, startProbeFix, useShieldCheck, startShieldCheck, handler, doneDetail, pendingAltRepair, chatScroll)
            }
        }
    }
}
