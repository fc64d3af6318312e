/*
 * Click listener that dismisses the dialog it was built with whenever the bound view is clicked.
 */
package com.github.kr328.clash.fragment

import android.view.View

import androidx.appcompat.app.AppCompatDialog

class DismissDialogClickListener(private val dialog: AppCompatDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
      }
    }
