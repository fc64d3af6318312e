/*
 * Fetches the user's subscription with the stored auth value and, on the main thread, stores it in
 * subData and fills the plan name, expiry and traffic views.
 */
package com.github.kr328.clash.fragment

import android.view.View
import android.widget.TextView
import com.github.kr328.clash.design.PreferenceManager
import com.github.kr328.clash.network.ApiClient
import com.github.kr328.clash.network.ApiService
import com.github.kr328.clash.network.SubscribeData
import com.github.kr328.clash.network.safeApiRequestCall
import com.litevpn.fast.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The last subscription loaded from the panel, for ProfileFragment.onResume. */
var subData: SubscribeData? = null

suspend fun loadUserSubscribe(self : ProfileFragment,view : View){
    val apiService = ApiClient.retrofit.create(ApiService::class.java)
    // The auth header falls back to "" when the key is missing.
    val res = safeApiRequestCall {
        apiService.getSubscribe(PreferenceManager.prefs.getString("loginauthData","") ?: "")
    }
    withContext(Dispatchers.Main) {
        // A null result, an unsuccessful response or a missing data field all leave sub null, so
        // the views and the previous subData stay as they were.
        val sub = res?.takeIf { it.isSuccessful }?.body()?.data
        if(sub != null){
            subData = sub
            val planName = sub.plan?.name ?: "未订阅任何套餐" // 套餐名称
            // expired_at is in seconds and is multiplied by 1000 for Date; a null value means no
            // expiry.
            val expireTime =  if (sub.expired_at == null) "该订阅长期有效"
                    else "到期时间：${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(sub.expired_at * 1000L))}"
            val transferEnable  = sub.transfer_enable?:0L// 总流量
            // Used traffic is download plus upload in GiB with two decimals, e.g. d = 1073741824
            // and u = 536870912 give "1.50GB"; a null transfer_enable shows "0.00GB" total.
            val useInfo = "已用 ${String.format("%.2f",(sub.d / 1024.0 / 1024.0 / 1024.0 + sub.u / 1024.0 / 1024.0 / 1024.0) )}GB / " + // 已用流量
                            "总计 ${String.format("%.2f",transferEnable / 1024.0 / 1024.0 / 1024.0)}GB"  // 总流量
            // The nullable lookups skip any of these views that the layout lacks.
            view.findViewById<TextView?>(R.id.profile_plan_name)?.text = planName
            view.findViewById<TextView?>(R.id.profile_plan_time)?.text = expireTime
            view.findViewById<TextView?>(R.id.profile_plan_use_info)?.text = useInfo
        }
    }
}
