/*
 * Toggles a password field between plaintext and a masked string, switching the eye icon to match.
 * The visibility flag lives in a Ref.BooleanRef, so it persists between clicks outside this
 * listener.
 */
package com.github.kr328.clash.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.litevpn.fast.R
import kotlin.jvm.internal.Ref

class PasswordVisibilityClickListener(
    private val passwordVisibilityState: Ref.BooleanRef,
    private val accountPassword: TextView?,
    private val accountPasswordValue: String,
    private val accountVisibility: ImageView?,
    private val maskedPassword: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The flag is flipped first, so a click from false shows the plaintext and a click from
        // true restores the mask.
        passwordVisibilityState.element = !passwordVisibilityState.element
        if (passwordVisibilityState.element) {
            // An empty password is shown as "未设置" instead of blank text.
            accountPassword?.text = accountPasswordValue.ifEmpty { "未设置" }
            accountVisibility?.setImageResource(R.drawable.visibility_24px)
            return
        }

        accountPassword?.text = maskedPassword
        accountVisibility?.setImageResource(R.drawable.visibility_off_24px)
    }
}
