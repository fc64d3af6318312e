/*
 * Reveals a list of lines one at a time in a TextView as a Handler runnable that reposts itself
 * every 480 ms, then calls onFinished 300 ms after the last line has been shown.
 */
package com.github.kr328.clash

import android.os.Handler
import android.widget.TextView
import kotlin.jvm.internal.Ref

class AiThinkingStep(
    private val index: Ref.IntRef,
    private val lines: List<String>,
    private val logView: TextView,
    private val onLine: (() -> Unit)?,
    private val handler: Handler,
    private val onFinished: () -> Unit
) : Runnable{
    override fun run() {
        if (index.element < lines.size) {
            logView.text = if (index.element == 0) {
                lines[0]
            } else {
                (logView.text.toString() + "\n") + lines[index.element]
            }
            index.element++
            onLine?.invoke()
            handler.postDelayed(this, 480L)
        } else {
            handler.postDelayed(
                {
                   onFinished()
                },
                300L
            )
        }
    }
}
