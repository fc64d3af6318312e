/*
 * Wraps a call to runFix as a no-argument function object that holds the context, handler, action
 * and shared Ref boxes it forwards.
 */
package com.github.kr328.clash

import android.content.Context
import android.os.Handler
import kotlin.jvm.internal.Ref

internal class AiRepairTickRunAction(
	private val ctx: Context,
	private val handler: Handler,
	private val action: () -> Unit,
	private val needsDoneDialog: Ref.BooleanRef,
	private val autoNotifyLabel: Ref.ObjectRef<String?>,
	private val lastProblem: Ref.ObjectRef<String?>,
	private val doneDetail: Ref.ObjectRef<String?>
) : () -> Unit {
	override fun invoke() {
		// The Ref boxes are passed as-is, so any value runFix stores in them is visible to every
		// other holder of the same boxes.
		runFix(ctx, handler, action, needsDoneDialog, autoNotifyLabel, lastProblem, doneDetail)
	}
}
