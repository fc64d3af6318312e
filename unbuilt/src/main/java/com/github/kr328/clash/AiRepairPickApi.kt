/*
 * Forwards each invocation straight to actions.pickApi without adding checks or state.
 */
package com.github.kr328.clash

// 切换 API 选择回调。
internal class AiRepairPickApi(
    private val actions: AiRepairActions,
) : Function0<Unit> {
    override fun invoke() = actions.pickApi()
}
