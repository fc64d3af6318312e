/*
 * Forwards each invocation straight to actions.pickSubscribeLine without adding checks or state.
 */
package com.github.kr328.clash

// 套餐拉取线路选择回调。
internal class AiRepairPickSubscribeLine(
    private val actions: AiRepairActions,
) : Function0<Unit> {
    override fun invoke() = actions.pickSubscribeLine()
}
