/*
 * Forwards each invocation straight to actions.openUpdate without adding checks or state.
 */
package com.github.kr328.clash

// 打开更新回调。
internal class AiRepairOpenUpdate(
    private val actions: AiRepairActions,
) : Function0<Unit> {
    override fun invoke() = actions.openUpdate()
}
