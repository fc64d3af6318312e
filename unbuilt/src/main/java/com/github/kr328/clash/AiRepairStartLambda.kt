/*
 * Runs a shield check when invoked and reports its outcome in a chat list. It clears the previous
 * action row, marks the shared busy flag and adds a placeholder AI bubble. It then launches
 * actions.runShieldCheck in mainScope and streams each progress line into that bubble. Finally, on
 * the main thread, it hands the result and every shared Ref box to showRepairResult.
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

internal class AiRepairStartLambda(
	private val bubbleMaxWidth: Int,
	private val ctx: Context,
	private val thisShowAiRepairDialog: Context,
	private val handler: Handler,
	private val dialogView: View,
	private val chatList: LinearLayout,
	private val chatScroll: ScrollView,
	private val dialog: AppCompatDialog,
	private val actions: AiRepairActions,
	private val busy: Ref.BooleanRef,
	private val needsFixingFeedback: Ref.BooleanRef,
	private val needsDoneDialog: Ref.BooleanRef,
	private val useShieldCheck: Ref.BooleanRef,
	private val useProbeFix: Ref.BooleanRef,
	private val lastActionBox: Ref.ObjectRef<View?>,
	private val autoNotifyLabel: Ref.ObjectRef<String?>,
	private val pendingRepair: Ref.ObjectRef<(() -> Unit)?>,
	private val startProbeFix: Ref.ObjectRef<(() -> Unit)?>,
	private val startShieldCheck: Ref.ObjectRef<(() -> Unit)?>,
	private val lastProblem: Ref.ObjectRef<String?>,
	private val doneDetail: Ref.ObjectRef<String?>,
	private val pendingAltRepair: Ref.ObjectRef<(() -> Unit)?>,
	private val mainScope: CoroutineScope
) : () -> Unit {
	override fun invoke() {
		// Removes the previous action row from the chat and nulls the ref, so a later invocation
		// finds nothing stale to remove.
		lastActionBox.element?.let { chatList.removeView(it) }; lastActionBox.element = null
		// This lambda only ever sets busy to true; the same box is handed on to showRepairResult.
		busy.element = true
		// Progress lines from the check are appended to this "…" bubble rather than added as new
		// messages.
		val bubble = addAiMessage(ctx, chatList, thisShowAiRepairDialog, bubbleMaxWidth, "…")
		scrollToBottom(chatScroll, chatList)
		val progressed = Ref.BooleanRef()
		var result: ShieldResult? = null
		mainScope.launch {
			try {
				result = actions.runShieldCheck {
					progressed.element = true
					// The UI work is switched to Dispatchers.Main because the launch scope's
					// dispatcher is not fixed here.
					withContext(Dispatchers.Main) { appendLine(bubble, it); scrollToBottom(chatScroll, chatList) }
				}
			} catch (e: Exception) { result = null }
			withContext(Dispatchers.Main) {
				showRepairResult(needsFixingFeedback, needsDoneDialog, autoNotifyLabel, useShieldCheck, result, pendingRepair, busy, ctx, chatList, thisShowAiRepairDialog, bubbleMaxWidth, lastActionBox, useProbeFix, startProbeFix, startShieldCheck, dialog, dialogView, handler, lastProblem, doneDetail, pendingAltRepair, chatScroll)
			}
		}
	}
}
