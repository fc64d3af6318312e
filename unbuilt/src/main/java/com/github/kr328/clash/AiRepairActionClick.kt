/*
 * Wraps a call to runFix as a no-argument function object that holds the context, handler, action
 * and shared Ref boxes it forwards.
 */
package com.github.kr328.clash

import android.content.Context
import android.os.Handler
import kotlin.jvm.internal.Ref

internal class AiRepairActionClick(
	private val ctx: Context,
	private val handler: Handler,
	private val action: () -> Unit,
	private val needsDoneDialog: Ref.BooleanRef,
	private val autoNotifyLabel: Ref.ObjectRef<String?>,
	private val lastProblem: Ref.ObjectRef<String?>,
	private val doneDetail: Ref.ObjectRef<String?>
) : () -> Unit {
	/**
	 * Each call passes the same Ref boxes, so any value runFix stores in them is visible to every
	 * other holder of those boxes.
	 */
	override fun invoke() { runFix(ctx, handler, action, needsDoneDialog, autoNotifyLabel, lastProblem, doneDetail) }
}
