/*
 * Shows the invitation screen and starts loading its invite data. It then drains lifecycle events
 * and finishes when the design asks to go back. The loop ends once onDestroy cancels the
 * activity's scope.
 */
package com.github.kr328.clash

import com.github.kr328.clash.design.InvitationDesign
import kotlinx.coroutines.isActive
import kotlinx.coroutines.selects.select

class InvitationActivity : BaseActivity<InvitationDesign>() {
    override suspend fun main() {
        val design = InvitationDesign(this)
        setContentDesign(design)
        design.loadInvite()

        while (isActive) {
            select<Unit> {
                events.onReceive {}
                design.requests.onReceive {
                    when (it) {
                        InvitationDesign.Request.GoBack -> finish()
                    }
                }
            }
        }
    }
}
