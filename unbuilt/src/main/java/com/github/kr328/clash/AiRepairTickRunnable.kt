/*
 * Runs a fixed-delay text animation: each run shows the next frame and reposts itself every 260
 * ms. Once the frames run out, the dialog fades and AiRepairTickDone takes over. That callback
 * gets the Ref holders themselves, not their current values, so anything written into them before
 * the end is visible to it.
 */
package com.github.kr328.clash

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import kotlin.jvm.internal.Ref

// 推进动画帧的 Runnable：逐帧切换文案，播完后淡出关闭弹窗并交给后续回调。
internal class AiRepairTickRunnable(
    private val frame: Ref.IntRef,
    private val frames: Array<String>,
    private val main: TextView,
    private val handler: Handler,
    private val dialog: AppCompatDialog,
    private val dialogView: View,
    private val action: () -> Unit,
    private val autoNotifyLabel: Ref.ObjectRef<String>,
    private val needsDoneDialog: Ref.BooleanRef,
    private val lastProblem: Ref.ObjectRef<String>,
    private val ctx: Context,
    private val doneDetail: Ref.ObjectRef<String>,
) : Runnable {
    override fun run() {
        // The frame index lives in a shared Ref, so it persists across reposts. With three frames,
        // runs show indexes 0, 1 and 2, and the fourth run, at index 3, dismisses the dialog.
        if (frame.element < frames.size) {
            main.text = frames[frame.element]
            // Advancing before reposting makes the next run show the following frame. An empty
            // frames array goes straight to the dismiss branch on the first run.
            frame.element++
            handler.postDelayed(this, 260)
        } else {
            dismissWithFade(
                dialog,
                dialogView,
                AiRepairTickDone(
                    ctx,
                    handler,
                    action,
                    needsDoneDialog,
                    autoNotifyLabel,
                    lastProblem,
                    doneDetail,
                ),
            )
        }
    }
}
