/*
 * Builds the notices screen: back button, pull-to-refresh and list taps each send a Request into
 * the inherited requests channel, and whoever reads that channel handles them. loadNotices reads a
 * stored login token, fetches notices with it, and makes every view change on the main dispatcher.
 * It turns the spinner off and sets the empty view whether it returns early, gets data, gets none,
 * or catches an Exception.
 */
package com.github.kr328.clash.design

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.kr328.clash.BaseActivity
import com.github.kr328.clash.design.adapter.NoticesAdapter
import com.github.kr328.clash.design.databinding.ActivityNoticesBinding
import com.github.kr328.clash.design.util.resolveThemedColor
import com.github.kr328.clash.design.util.root
import com.github.kr328.clash.network.ApiClient
import com.github.kr328.clash.network.ApiService
import com.github.kr328.clash.network.NoticeData
import com.github.kr328.clash.network.safeApiCall
import com.litevpn.fast.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NoticesDesign(activity: BaseActivity<*>) 
    : Design<NoticesDesign.Request>(activity) {

    private val binding: ActivityNoticesBinding = 
        ActivityNoticesBinding.inflate(LayoutInflater.from(activity), activity.root, false)

    /**
     * Taps become ViewNoticeDetail requests; trySend does not suspend, so it can run inside the
     * adapter's click callback.
     */
    private val adapter: NoticesAdapter = NoticesAdapter { notice ->
        requests.trySend(Request.ViewNoticeDetail(notice))
    }

    override val root: View
        get() = binding.root

    init {
        binding.self = this

        // 返回按钮
        binding.backButton.setOnClickListener {
            requests.trySend(Request.GoBack)
        }

        // 设置 RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter

        // 设置下拉刷新
        binding.swipeRefreshLayout.setOnRefreshListener {
            requests.trySend(Request.RefreshNotices)
        }

        // 设置主题色
        binding.swipeRefreshLayout.setColorSchemeColors(
            resolveThemedColor(activity, R.attr.colorPrimary)
        )
    }

    /**
     * Must be called from a coroutine; the spinner is shown first, before the token check or the
     * request.
     */
    suspend fun loadNotices() {
        withContext(Dispatchers.Main) {
            binding.swipeRefreshLayout.isRefreshing = true
        }

        try {
            // 获取保存的认证令牌
            val prefs = PreferenceManager.prefs
            // A missing key and a stored null both become an empty string, which the next check
            // treats as not logged in.
            val authToken = prefs.getString("loginauthData", "") ?: ""
            
            if (authToken.isEmpty()) {
                withContext(Dispatchers.Main) {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.emptyView.visibility = View.VISIBLE
                    showToast("请先登录账户")
                }
                return
            }
            
            // 调用API获取公告列表
            val response = safeApiCall {
                ApiClient.retrofit
                    .create(ApiService::class.java)
                    .getNotices(authToken)
            }
            
            withContext(Dispatchers.Main) {
                response?.data?.let { notices ->
                    adapter.submitList(notices)
                    // An empty list still counts as success: the list is cleared, the empty view
                    // is shown and no toast appears.
                    binding.emptyView.visibility = if (notices.isEmpty()) View.VISIBLE else View.GONE
                } ?: run {
                    binding.emptyView.visibility = View.VISIBLE
                    showToast("加载公告失败，请检查网络连接或重新登录")
                }
                binding.swipeRefreshLayout.isRefreshing = false
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                binding.swipeRefreshLayout.isRefreshing = false
                binding.emptyView.visibility = View.VISIBLE
                
                // 检查是否是认证过期错误
                val errorMessage = when {
                    // Checked in order on the message, so a message with both 403 and 401 gets the
                    // expired-login text; a null message falls through to the generic text.
                    e.message?.contains("403") == true -> "登录已过期，请重新登录"
                    e.message?.contains("401") == true -> "认证失败，请重新登录"
                    e.message?.contains("未登录") == true -> "登录已过期，请重新登录"
                    else -> "加载公告时出错: ${e.message}"
                }
                
                showToast(errorMessage)
            }
        }
    }

    /**
     * GoBack and RefreshNotices carry no data; ViewNoticeDetail carries the tapped notice.
     */
    sealed class Request {
        object GoBack : Request()
        object RefreshNotices : Request()
        data class ViewNoticeDetail(val notice: NoticeData) : Request()
    }
}
