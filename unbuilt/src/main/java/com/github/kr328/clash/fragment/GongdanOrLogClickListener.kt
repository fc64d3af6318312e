/*
 * Shared click listener whose classId picks the action: 0 opens GongdanActivity from a
 * ProfileFragment, and any other value opens a log file through a LogFileAdapter.
 */
package com.github.kr328.clash.fragment

import android.content.Intent
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.github.kr328.clash.GongdanActivity
import com.github.kr328.clash.design.adapter.LogFileAdapter
import com.github.kr328.clash.design.model.LogFile

class GongdanOrLogClickListener(private val owner: Any, private val classId: Int, private val argument: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        // owner and argument are cast to the types that classId implies, so a mismatched pair
        // throws ClassCastException on click.
        when (classId) {
        0 -> (owner as ProfileFragment).startActivity(Intent(argument as FragmentActivity, GongdanActivity::class.java))
        else -> (owner as LogFileAdapter).open(argument as LogFile)
        }
      }
    }
