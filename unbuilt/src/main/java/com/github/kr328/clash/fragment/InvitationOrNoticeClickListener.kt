/*
 * Shared click listener that dispatches on classId: 0 starts InvitationActivity from a
 * ProfileFragment, 1 opens PropertiesActivity for a profile UUID from ProfilesActivity, and any
 * other value forwards a NoticeData to a notice view holder.
 */
package com.github.kr328.clash.fragment

import android.content.Intent
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.github.kr328.clash.InvitationActivity
import com.github.kr328.clash.ProfilesActivity
import com.github.kr328.clash.PropertiesActivity
import com.github.kr328.clash.common.util.intent
import com.github.kr328.clash.common.util.setUUID
import com.github.kr328.clash.design.adapter.NoticesAdapter
import com.github.kr328.clash.network.NoticeData

import java.util.UUID

class InvitationOrNoticeClickListener(private val owner: Any, private val classId: Int, private val argument: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        // Casts follow classId, so owner and argument must be passed as the matching pair or the
        // click throws ClassCastException.
        when (classId) {
        0 -> (owner as ProfileFragment).startActivity(Intent(argument as FragmentActivity, InvitationActivity::class.java))
        // The UUID is attached to the PropertiesActivity intent with setUUID before
        // ProfilesActivity starts it.
        1 -> {
            val context = owner as ProfilesActivity
            val uuid = argument as UUID
            val intent = PropertiesActivity::class.intent
            intent.setUUID(uuid)
            context.startActivity(intent)
        }
        else -> (owner as NoticesAdapter.NoticeViewHolder).onItemClick(argument as NoticeData)
        }
      }
    }
