/*
 * Collects a ticket's subject and message and refuses to send when either is blank. Otherwise it
 * submits both with the saved login token while a loading dialog shows. On success it toasts and
 * closes the screen. On failure it toasts the panel's message and keeps the form, so the user can
 * retry.
 */
package com.github.kr328.clash

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.github.kr328.clash.design.PreferenceManager
import com.github.kr328.clash.design.databinding.ActivityNewGongdanBinding
import com.github.kr328.clash.network.ApiClient
import com.github.kr328.clash.network.ApiService
import com.github.kr328.clash.network.panelMessage
import com.github.kr328.clash.network.safeApiRequestCall
import com.github.kr328.clash.utity.LoadingDialog
import com.litevpn.fast.R
import kotlinx.coroutines.launch

/** A new ticket: subject and message, sent to the panel. */
class GongdanActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityNewGongdanBinding>(this, R.layout.activity_new_gongdan)
        findViewById<View>(R.id.back_button)?.setOnClickListener { finish() }

        binding.gongdanButton.setOnClickListener {
            val subject = binding.gondanSubText.text.toString().trim()
            val message = binding.gondanSubContent.text.toString().trim()
            // Both strings were trimmed, so input made only of spaces counts as empty and nothing
            // is sent.
            if (subject.isEmpty() || message.isEmpty()) {
                Toast.makeText(this, "请填写工单主题和问题描述", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            LoadingDialog.show(this, "正在提交工单...")
            // The request runs in lifecycleScope, so it is tied to this activity.
            lifecycleScope.launch {
                // A missing token becomes an empty string, not null, and the request is still sent
                // with it.
                val token = PreferenceManager.prefs.getString("loginauthData", "").orEmpty()
                val response = safeApiRequestCall {
                    ApiClient.retrofit.create(ApiService::class.java).saveTicket(token, subject, 0, message)
                }
                // The dialog is hidden before the result is checked, so it closes on both
                // outcomes.
                LoadingDialog.hide()
                // A null response counts as a failure here, the same as a non-success status.
                if (response?.isSuccessful == true) {
                    Toast.makeText(this@GongdanActivity, "工单已提交，客服会尽快回复", Toast.LENGTH_LONG).show()
                    finish()
                } else {
                    Toast.makeText(this@GongdanActivity, "提交失败：${response.panelMessage()}", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
