/*
 * Cancels the held coroutine scope when the dialog is dismissed, stopping any work still running
 * in it.
 */
package com.github.kr328.clash

import android.content.DialogInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CancelScopeOnDismissListener(
    val scope: CoroutineScope,
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface?) {
        scope.cancel()
    }
}
