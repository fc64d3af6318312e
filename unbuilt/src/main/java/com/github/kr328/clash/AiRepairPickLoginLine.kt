/*
 * Forwards each invocation straight to actions.pickLoginLine without adding checks or state.
 */
package com.github.kr328.clash

// 登录线路选择回调。
internal class AiRepairPickLoginLine(
    private val actions: AiRepairActions,
) : Function0<Unit> {
    override fun invoke() = actions.pickLoginLine()
}
