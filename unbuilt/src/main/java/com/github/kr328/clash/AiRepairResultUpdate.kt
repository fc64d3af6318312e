/*
 * Posts the result of a domain check into the chat, resets the dialog's follow-up flags, adds one
 * acknowledge button and then clears busy. All state comes in as Ref holders shared with the
 * caller, so every write here is seen by the other repair helpers that hold the same refs. The
 * message has three cases: no result, at least one reachable host, or no reachable hosts.
 */
package com.github.kr328.clash

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatDialog
import kotlin.jvm.internal.Ref

/**
 * 展示域名检测结果（能用 / 被挡的域名列表，结果为 null 时提示暂无可检测的地址），并给出"知道了"按钮。
 */
public fun aiRepairResultUpdate(
    needsFixingFeedback: Ref.BooleanRef,
    needsDoneDialog: Ref.BooleanRef,
    autoNotifyLabel: Ref.ObjectRef<String?>,
    useShieldCheck: Ref.BooleanRef,
    result: ShieldResult?,
    pendingRepair: Ref.ObjectRef<() -> Unit>,
    busy: Ref.BooleanRef,
    context: Context,
    chatList: LinearLayout,
    hostActivity: Context,
    bubbleMaxWidth: Int,
    lastActionBox: Ref.ObjectRef<View?>,
    useProbeFix: Ref.BooleanRef,
    startProbeFix: Ref.ObjectRef<(() -> Unit)?>,
    startShieldCheck: Ref.ObjectRef<(() -> Unit)?>,
    dialog: AppCompatDialog,
    dialogView: View,
    handler: Handler,
    lastProblem: Ref.ObjectRef<String?>,
    doneDetail: Ref.ObjectRef<String?>,
    pendingAltRepair: Ref.ObjectRef<() -> Unit>,
    chatScroll: ScrollView,
) {
    // Clear the follow-up flags first, so that no feedback prompt, done dialog, auto-notify label
    // or shield check carries over from the step before.
    needsFixingFeedback.element = false
    needsDoneDialog.element = false
    autoNotifyLabel.element = null
    useShieldCheck.element = false
    // A null result gives empty lists, so the joins below never see null.
    val okHosts = result?.okHosts ?: emptyList()
    val blockedHosts = result?.blockedHosts ?: emptyList()
    // orEmpty turns a missing status into an empty string rather than the text "null".
    val status = result?.currentStatus.orEmpty()
    when {
        // A null result means there was nothing to check. This case is tested first because
        // okHosts would also be empty and would otherwise fall into the else branch.
        result == null -> addAiMessage(
            context, chatList, hostActivity, bubbleMaxWidth,
            "这个界面还没有可以检测的地址 —— 等配置下发好了再试一次。",
        )
        // Any reachable host counts as success. For example, okHosts [a, b] with blockedHosts [c]
        // lists a、b as usable and c as blocked.
        okHosts.isNotEmpty() -> addAiMessage(
            context, chatList, hostActivity, bubbleMaxWidth,
            "$status\n\n能用的域名：\n${okHosts.joinToString("、")}\n\n" +
                if (blockedHosts.isNotEmpty()) {
                    "被挡 / 超时的域名：\n${blockedHosts.joinToString("、")}\n（挑一条能用的来用就行）"
                } else {
                    "没有发现被挡的地址。"
                },
        )
        else -> addAiMessage(
            context, chatList, hostActivity, bubbleMaxWidth,
            "$status\n\n这些域名现在都连不上：\n${blockedHosts.joinToString("、")}\n" +
                "多半是本地网络本身的问题，或者整段都被挡了 —— 换个网络再测一次看看。",
        )
    }
    // Replace any pending repair with the no-op, so a later call of pendingRepair does nothing.
    pendingRepair.element = AiRepairEmptyAction
    // The single 知道了 button is passed no action of its own.
    addActionButtons(
        context, chatList, lastActionBox, hostActivity, pendingRepair,
        useProbeFix, startProbeFix, useShieldCheck, startShieldCheck, needsFixingFeedback,
        dialog, dialogView, handler, autoNotifyLabel, needsDoneDialog,
        lastProblem, doneDetail, pendingAltRepair, chatScroll,
        label = "知道了", action = null,
    )
    // Busy is released only after both the message and the button have been added.
    busy.element = false
}
