/*
 * Two suspend helpers for the repair chat. finishRepairAttempt closes out a repair attempt. If
 * nothing progressed, it fades the dialog and falls back to the subscribe-line repair. Otherwise
 * it posts a success or failure chat message with a fresh action row and clears busy.
 * showDelayedLine marks progress and appends one line to a chat bubble on the main dispatcher,
 * then scrolls to the bottom. Its progressed flag is what finishRepairAttempt later reads.
 */
package com.github.kr328.clash

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun finishRepairAttempt(
    progressed: Ref.BooleanRef,
    dialog: AppCompatDialog,
    dialogView: View,
    busy: Ref.BooleanRef,
    needsFixingFeedback: Ref.BooleanRef,
    needsDoneDialog: Ref.BooleanRef,
    useProbeFix: Ref.BooleanRef,
    delayMs: Int?,
    pendingRepair: Ref.ObjectRef<(() -> Unit)?>,
    autoNotifyLabel: Ref.ObjectRef<String?>,
    actions: AiRepairActions,
    lastProblem: Ref.ObjectRef<String?>,
    ctx: Context,
    chatList: LinearLayout,
    hostContext: Context,
    bubbleMaxWidth: Int,
    lastActionBox: Ref.ObjectRef<View?>,
    startProbeFix: Ref.ObjectRef<(() -> Unit)?>,
    useShieldCheck: Ref.BooleanRef,
    startShieldCheck: Ref.ObjectRef<(() -> Unit)?>,
    handler: android.os.Handler,
    doneDetail: Ref.ObjectRef<String?>,
    pendingAltRepair: Ref.ObjectRef<(() -> Unit)?>,
    chatScroll: ScrollView?
) {
    // No progress line was shown, so the chat reply is skipped and the subscribe line is applied
    // once the fade ends.
    if (!progressed.element) {
        dismissWithFade(dialog, dialogView) {
            actions.applySubscribeLine()
            notifyRepairUsedAsync("订阅线路修复", lastProblem.element)
        }
        busy.element = false
        return
    }
    // Clearing these flags means the action button added below does not route the click to the
    // probe fix.
    needsFixingFeedback.element = false
    needsDoneDialog.element = false
    useProbeFix.element = false
    // Only a positive delay counts as success. A null or 0 delay takes the failure branch.
    if (delayMs != null && delayMs > 0) {
        addAiMessage(ctx, chatList, hostContext, bubbleMaxWidth,
            "换好了，实测最快延迟 ${delayMs}ms —— 现在能用了，去试试。")
        // An empty lambda keeps pendingRepair non-null, so the "完成" button still reacts to clicks.
        pendingRepair.element = {}
        addActionButtons(ctx, chatList, lastActionBox, hostContext, pendingRepair, useProbeFix, startProbeFix, useShieldCheck, startShieldCheck, needsFixingFeedback, dialog, dialogView, handler, autoNotifyLabel, needsDoneDialog, lastProblem, doneDetail, pendingAltRepair, chatScroll, "完成", null)
    } else {
        addAiMessage(ctx, chatList, hostContext, bubbleMaxWidth,
            "三条线路都试过了，还是不通。\n可能是这一段被整段挡了，或者订阅本身有问题 —— 自己挑一条试试，或者找客服。")
        autoNotifyLabel.element = null
        pendingRepair.element = {
            actions.pickSubscribeLine()
        }
        addActionButtons(ctx, chatList, lastActionBox, hostContext, pendingRepair, useProbeFix, startProbeFix, useShieldCheck, startShieldCheck, needsFixingFeedback, dialog, dialogView, handler, autoNotifyLabel, needsDoneDialog, lastProblem, doneDetail, pendingAltRepair, chatScroll, "手动处理", null)
    }
    busy.element = false
}

private suspend fun showDelayedLine(progressed: Ref.BooleanRef, bubble: TextView, chatScroll: ScrollView?, chatList: LinearLayout, line: String) {
    progressed.element = true
    withContext(Dispatchers.Main) {
        appendLine(bubble, line)
        scrollToBottom(chatScroll, chatList)
    }
}
