/*
 * Shows one notice passed in through the launching intent, filling a NoticeDetailDesign with its
 * title, formatted time, content and image-card visibility. Back-button clicks arrive as requests
 * from the design and are handled by a coroutine on a main-thread scope that lives until onDestroy
 * cancels it. If the intent carries no NoticeData, the activity finishes before any view is
 * created.
 */
package com.github.kr328.clash.design

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.github.kr328.clash.common.compat.setAllowForceDarkCompat
import com.github.kr328.clash.common.compat.setLightNavigationBarCompat
import com.github.kr328.clash.common.compat.setLightStatusBarsCompat
import com.github.kr328.clash.common.compat.setSystemBarsTranslucentCompat
import com.github.kr328.clash.design.util.resolveThemedBoolean
import com.github.kr328.clash.design.util.resolveThemedColor
import com.github.kr328.clash.network.NoticeData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class NoticeDetailActivity : AppCompatActivity() {
    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope, and Main.immediate
     * runs view work on the main thread without re-dispatching when already there.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private lateinit var design: NoticeDetailDesign
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        setAllowForceDarkCompat(window)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setSystemBarsTranslucentCompat(window)
            window.statusBarColor = resolveThemedColor(this, android.R.attr.statusBarColor)
            window.navigationBarColor = resolveThemedColor(this, android.R.attr.navigationBarColor)
            setLightStatusBarsCompat(window, resolveThemedBoolean(this, android.R.attr.windowLightStatusBar))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setLightNavigationBarCompat(window, resolveThemedBoolean(this, android.R.attr.windowLightNavigationBar))
            }
        }
        
        // 获取通知数据
        val notice = intent.getSerializableExtra("extra_notice") as? NoticeData
        
        // Returning here skips setContentView and the request coroutine, so design stays
        // uninitialized on this path.
        if (notice == null) {
            finish()
            return
        }
        
        // 创建设计并设置内容
        design = NoticeDetailDesign(this)
        setContentView(design.root)
        
        // 显示通知内容
        design.binding.tvNoticeTitle.text = notice.title ?: "无标题"
        
        val createdAt = notice.created_at
        // created_at is treated as seconds and multiplied by 1000 for Date's milliseconds; null,
        // zero or negative values show 未知时间 instead.
        val timeStr = if (createdAt != null && createdAt > 0) {
            val date = Date(createdAt * 1000)
            val sdf = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault())
            sdf.format(date)
        } else {
            "未知时间"
        }
        design.binding.tvNoticeTime.text = timeStr
        
        design.binding.tvNoticeContent.text = notice.content ?: "暂无内容"
        
        // 显示图片（如果有）
        if (!notice.img_url.isNullOrEmpty()) {
            // The card is shown only when img_url is non-null and non-empty.
            design.binding.cvNoticeImage.visibility = View.VISIBLE
        } else {
            design.binding.cvNoticeImage.visibility = View.GONE
        }
        
        // 处理返回按钮
        scope.launch {
            // Iterating requests suspends until each one arrives; GoBack finishes the activity and
            // other requests are ignored, while any exception is swallowed and the outer loop
            // starts again until the scope is cancelled.
            while (isActive) {
                try {
                    for (request in design.requests) {
                        if (request is NoticeDetailDesign.Request.GoBack) {
                            finish()
                        }
                    }
                } catch (e: Exception) {
                    // 忽略异常
                }
            }
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops the request loop so it does not outlive the destroyed
        // activity.
        scope.cancel()
    }
}
