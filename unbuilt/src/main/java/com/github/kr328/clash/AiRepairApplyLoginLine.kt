/*
 * Forwards each invocation to actions.applyLoginLine, adding no checks or state of its own.
 */
package com.github.kr328.clash

internal class AiRepairApplyLoginLine(
    private val actions: AiRepairActions,
) : Function0<Unit> {
    override fun invoke() = actions.applyLoginLine()
}
