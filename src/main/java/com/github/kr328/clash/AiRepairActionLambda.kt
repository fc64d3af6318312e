/*
 * Wraps a plain lambda as an explicit Function0 object for invocation elsewhere.
 */
package com.github.kr328.clash

// 动作按钮回调的包装：调用时执行传入的 action。
internal class AiRepairActionLambda(private val action: () -> Unit) : Function0<Unit> {
    override fun invoke() = action()
}
