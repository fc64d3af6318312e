/*
 * Forwards each invocation straight to actions.applySubscribeLine without adding checks or state.
 */
package com.github.kr328.clash

// 套餐拉取线路应用回调。
internal class AiRepairApplySubscribeLine(
    private val actions: AiRepairActions,
) : Function0<Unit> {
    override fun invoke() = actions.applySubscribeLine()
}
