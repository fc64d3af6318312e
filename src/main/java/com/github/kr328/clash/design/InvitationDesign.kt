/*
 * Shows the signed-in user's invitation stats and invite codes, and copies an invite link when a
 * code is tapped. loadInvite fetches both from the panel with the saved token, fills four stat
 * views and refills the codes list that CodeAdapter reads. Taps on a row go through
 * DismissOrInviteCodeClickListener, which is given this design and the code.
 */
package com.github.kr328.clash.design

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.kr328.clash.BaseActivity
import com.github.kr328.clash.DismissOrInviteCodeClickListener
import com.github.kr328.clash.design.util.root
import com.github.kr328.clash.network.ApiClient
import com.github.kr328.clash.network.ApiService
import com.github.kr328.clash.network.InviteCode
import com.github.kr328.clash.network.PlanData
import com.github.kr328.clash.network.panelMessage
import com.github.kr328.clash.network.safeApiRequestCall
import com.litevpn.fast.R

/** The user's invite codes and invitation stats; a tap on a code copies its invite link. */
class InvitationDesign(activity: BaseActivity<*>) : Design<InvitationDesign.Request>(activity) {
    enum class Request { GoBack }

    override val root: View = LayoutInflater.from(activity).inflate(R.layout.activity_invitation, activity.root, false)

    /**
     * Shared between loadInvite, which replaces its contents, and CodeAdapter, which reads it by
     * position.
     */
    private val codes = mutableListOf<InviteCode>()

    init {
        root.findViewById<View>(R.id.back_button).setOnClickListener { request(Request.GoBack) }
        root.findViewById<RecyclerView>(R.id.invite_recycler_view).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = CodeAdapter()
        }
    }

    suspend fun loadInvite() {
        val token = PreferenceManager.prefs.getString("loginauthData", "").orEmpty()
        val response = safeApiRequestCall { ApiClient.retrofit.create(ApiService::class.java).getInvite(token) }
        val data = response?.body()?.data
        // A null response, a non-success status or a missing data body all end here with a toast,
        // and the views stay as they were.
        if (response?.isSuccessful != true || data == null) {
            showToast("加载邀请信息失败：${response.panelMessage()}")
            return
        }
        val stat = data.stat
        // Missing stat entries default to 0.0. A stat list of [3.0, 1500.0] shows 3 people and
        // passes 1500 to PlanData.yuan, with 0 for the last two; toInt and toLong drop any
        // fraction.
        root.findViewById<TextView>(R.id.invite_registered).text = "${stat.getOrElse(0) { 0.0 }.toInt()} 人"
        root.findViewById<TextView>(R.id.invite_commission).text = PlanData.yuan(stat.getOrElse(1) { 0.0 }.toLong())
        root.findViewById<TextView>(R.id.invite_pending).text = PlanData.yuan(stat.getOrElse(2) { 0.0 }.toLong())
        root.findViewById<TextView>(R.id.invite_rate).text = "${stat.getOrElse(3) { 0.0 }.toInt()}%"
        codes.clear()
        codes.addAll(data.codes)
        // The list is changed in place, so the adapter must be told to rebind every row.
        root.findViewById<RecyclerView>(R.id.invite_recycler_view).adapter?.notifyDataSetChanged()
        root.findViewById<View>(R.id.invite_empty).visibility = if (codes.isEmpty()) View.VISIBLE else View.GONE
    }

    /** Copies the panel's register page with [code] to the clipboard. */
    fun onInviteCodeClick(code: InviteCode) {
        // Everything from /api/v1 onward is cut from the base URL; a URL without that part is kept
        // whole.
        val panel = PreferenceManager.getBaseURL().orEmpty().substringBefore("/api/v1")
        val link = "$panel/#/register?code=${code.code}"
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", link))
        showToast("邀请链接已复制")
    }

    private inner class CodeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Reads codes directly, so the count changes only after loadInvite notifies the adapter.
         */
        override fun getItemCount() = codes.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_invite_code, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val code = codes[position]
            holder.itemView.findViewById<TextView>(R.id.invite_code_text).text = code.code
            holder.itemView.findViewById<TextView>(R.id.invite_code_pv).text = "访问 ${code.pv} 次"
            holder.itemView.setOnClickListener(DismissOrInviteCodeClickListener(this@InvitationDesign, 1, code))
        }
    }
}
