/*
 * Click listener whose role is chosen by classId. With 0 it treats first as a dialog and second as
 * a view and calls dismissWithFade. Any other value makes it pass an invite code to the invitation
 * design on the main dispatcher.
 */
package com.github.kr328.clash

import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.github.kr328.clash.design.InvitationDesign
import com.github.kr328.clash.network.InviteCode
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DismissOrInviteCodeClickListener(
    val first: Any,
    val classId: Int,
    val second: Any,
) : View.OnClickListener {

    @OptIn(DelicateCoroutinesApi::class)
    override fun onClick(view: View) {
        // first and second must have the types the chosen branch casts to, or the click throws
        // ClassCastException.
        when (classId) {
            0 -> dismissWithFade(first as AppCompatDialog, second as View, null)
            else -> {
                val design = first as InvitationDesign
                val code = second as InviteCode
                // GlobalScope means the launched call is not cancelled when the dialog or view
                // goes away.
                GlobalScope.launch(Dispatchers.Main) {
                    design.onInviteCodeClick(code)
                }
            }
        }
    }
}
