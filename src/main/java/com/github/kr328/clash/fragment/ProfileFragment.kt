/*
 * Fragment for the account page: it inflates the profile layout, fills in the stored login email
 * and a masked password, wires each entry card to its screen or action, and recolors itself for
 * the darkMode preference. onViewCreated drives setup in this order: bindUserData, click handlers
 * (only when attached to an activity), the dark-mode switch, the version label, refreshDarkMode,
 * then a coroutine that loads the subscription. onResume later reads subData through the saved
 * rootView to show the plan name, expiry and traffic. Colors are applied in code by
 * refreshDarkMode and colorChild.
 */
package com.github.kr328.clash.fragment

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.github.kr328.clash.GongdanActivity
import com.github.kr328.clash.H5WebActivity
import com.github.kr328.clash.InvitationActivity
import com.github.kr328.clash.design.PreferenceManager
import com.github.kr328.clash.utity.LoadingDialog
import com.litevpn.fast.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 个人中心页 — 显示用户信息、套餐信息和功能入口
 */
class ProfileFragment : Fragment() {

    /**
     * Saved in onCreateView so onResume can reach the layout; while it is null, onResume skips the
     * plan update.
     */
    var rootView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_profile, container, false)
        rootView = root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindUserData(view)

        val activity = this.activity
        // Handlers that need an Activity context are only installed when attached; with no
        // activity these cards get no click listener.
        if (activity != null) {
            // 我的工单
            view.findViewById<View>(R.id.profile_my_gongdan)?.setOnClickListener {
                startActivity(Intent(activity, GongdanActivity::class.java))
            }

            // 客服与反馈
            view.findViewById<View>(R.id.profile_customer_service)?.setOnClickListener {
                H5WebActivity.openService(activity)
            }

            // 邀请
            view.findViewById<View>(R.id.profile_invite)?.setOnClickListener {
                startActivity(Intent(activity, InvitationActivity::class.java))
            }

            // 修改密码
            view.findViewById<View>(R.id.profile_change_password)?.setOnClickListener(ChangePasswordClickListener(this))

            // 作者致信
            view.findViewById<View>(R.id.profile_author_letter)?.setOnClickListener {
                H5WebActivity.openHelp(requireContext())
            }

            // 检查更新
            view.findViewById<View>(R.id.profile_check_update)?.setOnClickListener(
                ProfileFragmentActionClickListener(this, 0, activity)
            )

            // 检查AP
            view.findViewById<View>(R.id.profile_check_ap)?.setOnClickListener(CheckApServerClickListener(this))

            view.findViewById<View>(R.id.profile_check_jc)?.setOnClickListener {
                // The loading dialog is shown before the check starts, and the check runs in
                // lifecycleScope, so it is cancelled when the fragment's lifecycle is destroyed.
                LoadingDialog.show(activity, "正在检测JC接口...")
                lifecycleScope.launch { checkJCServerCoroutine(activity) }
            }
        }

        // 夜间模式
        val darkModeSwitch = view.findViewById<SwitchCompat>(R.id.profile_dark_mode_switch)
        val darkModeCard = view.findViewById<View>(R.id.profile_dark_mode_card)
        // Initial switch state comes from the darkMode preference, which defaults to light when
        // unset.
        darkModeSwitch?.isChecked = PreferenceManager.prefs.getBoolean("darkMode", false)
        // Tapping anywhere on the card flips the switch, which in turn fires the checked-change
        // listener.
        darkModeCard?.setOnClickListener { darkModeSwitch?.isChecked = !(darkModeSwitch?.isChecked ?: false) }
        // Registered after the initial isChecked assignment, so loading the saved value does not
        // fire the listener.
        darkModeSwitch?.setOnCheckedChangeListener(DarkModeCheckedChangeListener(this))

        // 版本号
        try {
            val pInfo = requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0)
            // A null versionName falls back to 1.0.0, and any failure in the lookup is swallowed,
            // so the label keeps its layout text.
            val versionName = pInfo.versionName ?: "1.0.0"
            view.findViewById<TextView>(R.id.profile_version)?.text = "v$versionName"
        } catch (e: Exception) { }

        // 应用暗色
        refreshDarkMode()

        // Subscription loading runs last, after colors are applied, inside the fragment's
        // lifecycleScope.
        lifecycleScope.launch { loadUserSubscribe(this@ProfileFragment, view) }
    }

    fun bindUserData(view: View) {
        val prefs = PreferenceManager.prefs
        val email = prefs.getString("loginemail", "") ?: ""

        view.findViewById<TextView>(R.id.profile_user_email)?.text = email
        val pwd = PreferenceManager.prefs.getString("loginPassword", "") ?: ""
        // Passwords longer than 4 characters show their first two characters plus four dots, e.g.
        // secret12 becomes se●●●●; anything of length 4 or less, including empty, shows eight
        // dots.
        val isLongPwd = pwd.length > 4
        val shortPwd = "●●●●●●●●"
        val maskedPwd = if (isLongPwd) pwd.substring(0, 2) + "●●●●" else shortPwd
        val pwdTextView = view.findViewById<TextView>(R.id.profile_user_password)
        pwdTextView?.text = maskedPwd
        // The toggle's state is reset to hidden each time bindUserData runs.
        val toggle = view.findViewById<ImageView>(R.id.profile_password_toggle)
        // The listener receives the plain and masked text along with a new BooleanRef that tracks
        // its own shown/hidden flag.
        toggle?.setOnClickListener(PasswordVisibilityClickListener(Ref.BooleanRef(), pwdTextView, pwd, toggle, maskedPwd))

        // 复制按钮
        view.findViewById<View>(R.id.profile_copy_all)?.setOnClickListener(CopyAccountClickListener(this, email, pwd))

        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // Re-reads the password off the main thread; loadUserPasswordInBackground posts
                // the view update back to Main.
                loadUserPasswordInBackground(view)
            }
        }
    }

    private fun loadUserPasswordInBackground(view: View) {
        val prefs = PreferenceManager.prefs
        val pwd = prefs.getString("loginPassword", "") ?: return
        // A blank stored password returns without touching the view, leaving the eight-dot text
        // set by bindUserData.
        if (pwd.isBlank()) return
        val isLongPwd = pwd.length > 4
        val shortPwd = "●●●●●●●●"
        val maskedPwd = if (isLongPwd) pwd.substring(0, 2) + "●●●●" else shortPwd
        // Views must be updated on the main thread, so the masked text is posted to
        // Dispatchers.Main from this IO context.
        CoroutineScope(Dispatchers.Main).launch {
            val tv = view.findViewById<TextView>(R.id.profile_user_password)
            tv?.text = maskedPwd
        }
    }

    override fun onResume() {
        super.onResume()
        rootView?.let { root ->
            subData?.let { sub ->
                root.findViewById<TextView>(R.id.profile_plan_name)?.text = sub.plan?.name ?: "未订阅任何套餐"
                // expired_at is in seconds and is multiplied by 1000 for Date, e.g. 1700000000
                // becomes 1700000000000 ms; null means no expiry.
                val expiredAt = sub.expired_at
                val expireText = if (expiredAt == null) "该订阅长期有效" else {
                    val date = Date(expiredAt * 1000L)
                    val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    "到期时间：${fmt.format(date)}"
                }
                root.findViewById<TextView>(R.id.profile_plan_time)?.text = expireText
                // A missing transfer_enable counts as 0, which shows a total of 0.00GB.
                val total = sub.transfer_enable ?: 0L
                val downloadGB = sub.d / 1024.0 / 1024.0 / 1024.0
                // Used traffic is upload plus download, each divided by 1024 three times; e.g. u =
                // 536870912 and d = 536870912 give 0.50 + 0.50 = 1.00 GB.
                val usedGB  = sub.u / 1024.0 / 1024.0 / 1024.0 + downloadGB
                val totalGB = total / 1024.0 / 1024.0 / 1024.0
                root.findViewById<TextView>(R.id.profile_plan_use_info)?.text =
                    "已用 ${"%.2f".format(usedGB)}GB / 总计 ${"%.2f".format(totalGB)}GB"
            }
        }
    }

    /**
     * 根据深色/浅色模式刷新全部颜色
     */
    fun refreshDarkMode() {
        // Returns early when called before the view exists or after it is destroyed.
        val view = this.view ?: return
        val prefs = PreferenceManager.prefs
        val isDark = prefs.getBoolean("darkMode", false)

        val teal = Color.parseColor("#5FBC96")
        val tealDark = Color.parseColor("#2E9E78")
        val textPrimary = Color.parseColor("#333333")
        val textMuted = Color.parseColor("#80333333")

        // 1. 遍历根布局第一个子容器中带背景的 LinearLayout，统一处理
        val rootLinear = (view as? ViewGroup)?.getChildAt(0) as? ViewGroup ?: return
        for (i in 0 until rootLinear.childCount) {
            val child = rootLinear.getChildAt(i)
            // Children without a background are left alone, and their descendants are not
            // recolored.
            if (child is LinearLayout && child.background != null) {
                // 根据深色/浅色模式替换背景资源
                val bgRes = if (isDark) R.drawable.glass_card_bg_dark else R.drawable.glass_card_bg
                child.setBackgroundResource(bgRes)
                // 递归更新子元素颜色
                colorChild(teal, tealDark, textPrimary, child, isDark)
            }
        }

        // 2. 单独设置颜色的 TextView
        view.findViewById<TextView>(R.id.profile_user_email)?.setTextColor(if (isDark) teal else textMuted)
        // These calls run after the loop, so they override any color colorChild gave the same
        // TextViews.
        view.findViewById<TextView>(R.id.profile_user_password)?.setTextColor(if (isDark) teal else textMuted)
        view.findViewById<TextView>(R.id.profile_plan_time)?.setTextColor(if (isDark) teal else textMuted)
        view.findViewById<TextView>(R.id.profile_plan_use_info)?.setTextColor(if (isDark) teal else textMuted)
        // profile_copy_all is treated as a TextView here, while bindUserData only needs it as a
        // View.
        view.findViewById<TextView>(R.id.profile_copy_all)?.apply {
            if (isDark) {
                setBackgroundResource(R.drawable.btn_stroke_theme)
                setTextColor(teal)
            } else {
                setBackgroundResource(R.drawable.glass_card_bg)
                setTextColor(tealDark)
            }
        }
        // 版本号颜色跟随模式变化
        view.findViewById<TextView>(R.id.profile_version)?.apply {
            setTextColor(if (isDark) Color.parseColor("#50FFFFFF") else Color.parseColor("#50333333"))
        }

        // 3. switch 颜色
        view.findViewById<SwitchCompat>(R.id.profile_dark_mode_switch)?.apply {
            // Setting the switch to the saved value only notifies the listener if the value
            // differs, which on the first call from onViewCreated it does not.
            isChecked = isDark
            // thumb 和 track 颜色随模式切换
            thumbTintList = ColorStateList.valueOf(if (isDark) teal else Color.parseColor("#FFFFFF"))
            trackTintList = ColorStateList.valueOf(Color.parseColor(if (isDark) "#805FBC96" else "#CCCCCC"))
        }

        // 4. 夜间模式图标颜色
        val nightIcon = (view.findViewById<View>(R.id.profile_dark_mode_card) as? ViewGroup)
            ?.getChildAt(0) as? ImageView
        // The icon is taken as the card's first child; if that child is not an ImageView, nothing
        // is tinted.
        nightIcon?.setColorFilter(if (isDark) teal else Color.parseColor("#333333"))
    }

    /**
     * 递归更新子 view 的文字颜色
     */
    private fun colorChild(teal: Int, tealDark: Int, textPrimary: Int, child: View, isDark: Boolean) {
        // TextView subclasses such as buttons and switches also match here, so their text is
        // recolored too.
        if (child is TextView) {
            val tag = child.tag
            // Views tagged accent get the darker teal in light mode; in dark mode every TextView,
            // tagged or not, becomes teal.
            val color = if (tag == "accent") {
                if (isDark) teal else tealDark
            } else {
                if (isDark) teal else textPrimary
            }
            child.setTextColor(color)
        }
        // 递归处理ViewGroup子元素
        if (child is ViewGroup) {
            // Recursion is depth-first over the whole subtree, so nested layouts of any depth are
            // covered.
            for (j in 0 until child.childCount) {
                colorChild(teal, tealDark, textPrimary, child.getChildAt(j), isDark)
            }
        }
    }
}
