/*
 * The text is fixed at construction, so every invocation passes that same string.
 */
package com.github.kr328.clash

// 通知作者回调：把当前文本交给 notifyAuthor。
internal class AiRepairNotifyAuthor(
    private val actions: AiRepairActions,
    private val text: String,
) : Function0<Unit> {
    override fun invoke() = actions.notifyAuthor(text)
}
