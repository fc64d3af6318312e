/*
 * Forwards each invocation straight to actions.contactService without adding checks or state.
 */
package com.github.kr328.clash

/** 联系客服回调。 */
internal class AiRepairContactService(
    private val actions: AiRepairActions,
) : Function0<Unit> {
    override fun invoke() = actions.contactService()
}
