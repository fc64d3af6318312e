/*
 * Builds a help screen that shows a fixed list of question-and-answer entries and turns taps into
 * requests for the owning activity. The layout is inflated once and exposed through root. In init,
 * the back button is wired to emit GoBack. Tapping an entry emits ViewDetail with that entry's
 * title and content. Every entry is built in code and handed to the adapter once, so changing the
 * help text means editing the list here.
 */
package com.github.kr328.clash.design

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.kr328.clash.BaseActivity
import com.github.kr328.clash.design.adapter.KnowledgeAdapter
import com.github.kr328.clash.design.databinding.ActivityKnowledgeBinding
import com.github.kr328.clash.design.util.root

class KnowledgeDesign(context: BaseActivity<*>) : Design<KnowledgeDesign.Request>(context) {
    /**
     * The last argument is false, so the view is inflated without being attached to the activity's
     * root view; attaching it is left to whoever reads root.
     */
    val binding: ActivityKnowledgeBinding =
        ActivityKnowledgeBinding.inflate(LayoutInflater.from(context), context.root, false)

    override val root: View
        get() = binding.root

    /**
     * ViewDetail carries the text itself rather than a position, so whoever receives it needs no
     * access to this list.
     */
    sealed class Request {
        object GoBack : Request()
        data class ViewDetail(val title: String, val content: String) : Request()
    }

    init {
        // Hands this design to the layout's data-binding variable so that layout expressions can
        // refer to it.
        binding.self = this

        // 返回按钮 - 直接处理
        binding.backButton.setOnClickListener {
            // trySend does not suspend, so it can be called from a plain click listener. Its
            // result is ignored, so a request that is not accepted is simply lost.
            requests.trySend(Request.GoBack)
        }

        // 设置 RecyclerView
        val adapter = KnowledgeAdapter { item ->
            requests.trySend(Request.ViewDetail(item.title, item.content))
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // The this. prefix is needed because the local val adapter shadows the RecyclerView
            // property inside apply. Without it, the line would try to reassign the local val.
            this.adapter = adapter
        }

        // There are eight entries, each given as four strings in order: an emoji, a question, a
        // short summary and a full answer. In the answer, \n breaks lay out the numbered steps.
        val items = listOf(
            KnowledgeItem(
                "📱",
                "为什么开启VPN后部分软件无法使用？",
                "可能是系统兼容性问题或应用不支持代理",
                "可能的原因和解决方案：\n\n1. 系统版本过低\n   部分应用需要较新的系统版本才能正常配合VPN使用。\n   建议：升级您的手机系统到最新版本后重试。\n\n2. 应用内置代理检测\n   某些应用（如银行类、游戏类）会检测并阻止VPN连接。\n   建议：尝试在应用内关闭\"安全检测\"选项，或联系应用开发商询问是否支持VPN。\n\n3. 应用仅支持特定代理协议\n   部分应用可能不支持当前使用的代理协议。\n   建议：尝试切换不同的节点或代理模式。\n\n4. 系统省电策略限制\n   某些手机的安全管家可能会限制VPN的后台运行。\n   建议：将本应用加入白名单或受信任应用列表。"
            ),
            KnowledgeItem(
                "🐢",
                "连接后网速很慢怎么办？",
                "可能是节点拥塞或网络环境问题",
                "优化网速的方法：\n\n1. 切换节点\n   当前节点可能人多或网络拥塞。\n   建议：尝试连接其他地区的节点，选择延迟低、负载小的节点。\n\n2. 检查本地网络\n   VPN需要稳定的网络环境。\n   建议：确保您的WiFi或移动数据网络信号良好。\n\n3. 关闭不必要的应用\n   后台应用可能占用带宽。\n   建议：关闭不使用的应用程序。\n\n4. 更换代理协议\n   在设置中尝试更换不同的代理协议。\n\n5. 重启应用\n   长时间运行可能导致缓存堆积。\n   建议：断开连接后重新连接。"
            ),
            KnowledgeItem(
                "💳",
                "如何购买或续费套餐？",
                "应用内购买流程说明",
                "购买/续费套餐步骤：\n\n1. 进入商店页面\n   点击首页右下角的\"商店\"按钮。\n\n2. 选择套餐\n   查看可用的套餐类型，选择适合您的套餐。\n\n3. 完成支付\n   支持微信支付、支付宝等主流支付方式。\n\n4. 激活套餐\n   支付成功后，套餐会自动激活。\n\n5. 续费提醒\n   套餐到期前3天会收到续费提醒通知。\n\n如遇支付问题，请联系客服获取帮助。"
            ),
            KnowledgeItem(
                "🔓",
                "连接成功但无法上网？",
                "可能是DNS或路由配置问题",
                "排查步骤：\n\n1. 检查VPN状态\n   确保状态显示为\"已连接\"，而不是\"连接中\"。\n\n2. 切换网络模式\n   尝试从\"全局模式\"切换到\"智能模式\"，或反之。\n\n3. 修改DNS设置\n   进入设置 → 网络设置，将DNS修改为：\n   - 首选：223.5.5.5\n   - 备用：119.29.29.29\n\n4. 清除应用缓存\n   进入手机设置 → 应用 → 清除缓存后重试。\n\n5. 重启设备\n   尝试重启手机和路由器。"
            ),
            KnowledgeItem(
                "📵",
                "如何联系客服？",
                "多种客服渠道介绍",
                "联系客服的方式：\n\n1. 工单系统\n   在应用内提交工单，客服会在24小时内回复。\n\n2. Telegram群组\n   加入官方Telegram群组，与客服实时沟通。\n\n3. 邮箱支持\n   发送邮件至官方邮箱。\n\n4. 在线客服\n   访问官网，点击右下角在线客服图标。\n\n工作时间：周一至周五 9:00-18:00\n紧急问题可联系技术支持。"
            ),
            KnowledgeItem(
                "⚡",
                "如何开启/关闭VPN连接？",
                "连接控制操作指南",
                "连接控制：\n\n1. 一键连接\n   点击主界面中央的大按钮即可开启VPN连接。\n\n2. 断开连接\n   再次点击中央按钮即可断开连接。\n\n3. 快捷操作\n   长按连接按钮可查看更多选项。\n\n4. 自动连接\n   在设置中开启\"启动时自动连接\"，每次打开应用会自动连接。\n\n5. 通知栏控制\n   连接成功后，下拉通知栏可以看到快捷控制按钮。"
            ),
            KnowledgeItem(
                "🔧",
                "节点列表为空怎么办？",
                "订阅更新与手动导入",
                "解决方案：\n\n1. 更新订阅\n   确保您的订阅链接有效且未过期。\n   点击\"更新订阅\"按钮重新获取节点列表。\n\n2. 检查账户状态\n   确认您的账户处于正常状态，未被禁用。\n\n3. 手动导入\n   如果订阅不可用，可以尝试手动导入节点配置。\n\n4. 联系客服\n   如果以上方法都无效，请联系客服获取帮助。"
            ),
            KnowledgeItem(
                "🔒",
                "账户登录失败怎么办？",
                "登录问题排查指南",
                "登录问题解决：\n\n1. 检查账号密码\n   确保输入的账号密码正确，注意大小写。\n\n2. 验证码问题\n   如果需要验证码，请确保输入正确的图形验证码。\n\n3. 账户状态\n   确认账户未被封禁或欠费。\n\n4. 清除缓存\n   清除应用缓存后重试。\n\n5. 重新注册\n   如果问题持续，可以尝试重新注册新账户。"
            )
        )

        // The list is submitted once at construction, and this class never changes it afterwards.
        adapter.submitList(items)
    }
}
