/*
 * Forwards each invocation straight to actions.applySwitchApi without adding checks or state.
 */
package com.github.kr328.clash

// 切换 API 应用回调。
internal class AiRepairApplySwitchApi(
    private val actions: AiRepairActions,
) : Function0<Unit> {
    override fun invoke() = actions.applySwitchApi()
}
