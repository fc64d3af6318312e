/*
 * Shows a notices screen and keeps it current. It builds the design, loads notices once, then
 * loops while the coroutine is active. Each pass selects on activity events, design requests or a
 * five-minute ticker. Requests close the screen, reload notices or open a detail screen.
 */
package com.github.kr328.clash

import android.content.Intent
import com.github.kr328.clash.common.util.ticker
import com.github.kr328.clash.design.NoticeDetailActivity
import com.github.kr328.clash.design.NoticesDesign
import kotlinx.coroutines.isActive
import kotlinx.coroutines.selects.select
import java.util.concurrent.TimeUnit

class NoticesActivity : BaseActivity<NoticesDesign>() {
    override suspend fun main() {
        val design = NoticesDesign(this)
        setContentDesign(design)
        design.loadNotices()

        val ticker = ticker(TimeUnit.MINUTES.toMillis(5))
        while (isActive) {
            select<Unit> {
                // Activity events are taken off the channel and ignored here.
                events.onReceive { }
                design.requests.onReceive { request ->
                    when (request) {
                        is NoticesDesign.Request.GoBack -> finish()
                        is NoticesDesign.Request.RefreshNotices -> design.loadNotices()
                        is NoticesDesign.Request.ViewNoticeDetail -> {
                            val intent = Intent(this@NoticesActivity, NoticeDetailActivity::class.java)
                            // The detail screen has to read the notice under this same key.
                            intent.putExtra("extra_notice", request.notice)
                            startActivity(intent)
                        }
                    }
                }
                ticker.onReceive {
                    // Background refresh of notices
                    design.loadNotices()
                }
            }
        }
    }
}
