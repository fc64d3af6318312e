/*
 * Binds the chat scroll view and message list once, so every invocation calls the shared
 * scrollToBottom helper with that same pair.
 */
package com.github.kr328.clash

import android.widget.LinearLayout
import android.widget.ScrollView

// 滚到最新消息的 Lambda，封装聊天滚动容器与列表视图。
internal class AiRepairScrollToBottom(
    private val chatScroll: ScrollView,
    private val chatList: LinearLayout,
) : Function0<Unit> {
    override fun invoke() = scrollToBottom(chatScroll, chatList)
}
