/*
 * Any click on the bound view dismisses the held dialog, the same as DismissDialogClickListener.
 */
package com.github.kr328.clash.fragment

import android.view.View

import androidx.appcompat.app.AppCompatDialog

class DismissDialogClickListener11(private val dialog: AppCompatDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
      }
    }
