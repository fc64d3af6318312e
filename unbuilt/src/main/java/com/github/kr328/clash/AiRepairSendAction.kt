/*
 * Handles one classified user problem in the AI repair chat as a zero-argument callback. It runs
 * any immediate side effect, stores the main and optional manual repair callbacks in shared Ref
 * holders, and sets the flags and texts for later repair handling. It then posts the AI reply and
 * action buttons into the chat. The Ref objects come from the code that built this callback and
 * are passed on to addActionButtons, so the values written here are the ones those buttons work
 * with. busy is cleared only at the very end.
 */
package com.github.kr328.clash

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatDialog
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// kind holds the repair kind's ordinal + 1; the `when` blocks below match on the ordinal.
class AiRepairSendAction (
    val kind: Int,
    val actions: AiRepairActions,
    val pendingRepair: Ref.ObjectRef<(() -> Unit)?>,
    val pendingAltRepair: Ref.ObjectRef<(() -> Unit)?>,
    val needsFixingFeedback: Ref.BooleanRef,
    val useProbeFix: Ref.BooleanRef,
    val useShieldCheck: Ref.BooleanRef,
    val needsDoneDialog: Ref.BooleanRef,
    val doneDetail: Ref.ObjectRef<String>,
    val autoNotifyLabel: Ref.ObjectRef<String?>,
    val busy: Ref.BooleanRef,
    val text: String,
    val ctx: Context,
    val chatList: LinearLayout,
    val hostContext: Context,
    val bubbleMaxWidth: Int,
    val lastActionBox: Ref.ObjectRef<View?>,
    val startProbeFix: Ref.ObjectRef<(() -> Unit)?>,
    val startShieldCheck: Ref.ObjectRef<(() -> Unit)?>,
    val dialog: AppCompatDialog,
    val dialogView: View,
    val handler: Handler,
    val lastProblem: Ref.ObjectRef<String>,
    val chatScroll: ScrollView
) : Lambda<Unit>(0), Function0<Unit>
{
    /**
     * The steps run in a fixed order: side effects, then repair selection, then flags and texts,
     * then the chat UI. Every Ref is written before addActionButtons receives it.
     */
    override operator fun invoke() {
        // These calls run before the when, so for kinds 6 and 10 the reset or refresh happens as
        // soon as the kind is handled, whatever button is shown afterwards.
        if (kind == 6) actions.resetConfig()
        if (kind == 10) actions.refreshStore()
        // Pick the repair actions and the AI reply for this kind.
        val reply: String
        // Any kind outside 1..11 reaches else and throws before any Ref or chat view is touched,
        // so busy keeps its old value.
        when (kind - 1) {
            0  -> {
                pendingRepair.element = { actions.switchLoginLine() }
                pendingAltRepair.element = { actions.pickLoginLine() }
                reply = "看着是登录线路的问题。\n我换一条登录线路就行，你也可以自己挑一条。"
            }
            1  -> {
                pendingRepair.element = { actions.switchSubscriptionLine() }
                pendingAltRepair.element = { actions.pickSubscriptionLine() }
                reply = "能登录但节点用不了，一般是订阅线路被挡了。\n我换一条订阅线路，然后实测一次延迟 —— 不通会自动换下一条（最多试三条）。"
            }
            2  -> {
                pendingRepair.element = { actions.retryAltInterface() }
                pendingAltRepair.element = { actions.pickInterface() }
                reply = "业务接口像是卡住了（公告、套餐、订单、商店都走这条）。\n我切到另一条接口就行。"
            }
            3  -> {
                pendingRepair.element = { actions.openUpdatePage() }
                pendingAltRepair.element = null
                reply = "像是版本太旧了。\n去「版本更新」页看看有没有新版本，更新完再试。"
            }
            4  -> {
                pendingRepair.element = { actions.contactSupport() }
                pendingAltRepair.element = null
                reply = "这句我判断不出是哪一块的问题。\n换个说法试试 —— 比如「登录不上」「节点连不上」「GPT用不了」「X打不开」「接口转圈」「还原配置」，或者直接找客服 / 发工单。"
            }
            5  -> {
                // The config was already reset above; nothing left to run.
                pendingRepair.element = {}
                pendingAltRepair.element = null
                reply = "已经按你说的还原了：手动换过的线路清空、接口回到自动（主接口），配置与订阅也重新拉了一次。\n现在走的是服务端下发的最原始线路。"
            }
            6  -> {
                // 反馈走邮件，无需选线路。
                pendingRepair.element = { actions.sendFeedback(text) }
                pendingAltRepair.element = null
                reply = "可以，这条反馈会直接发到作者邮箱（会带上你的机型和版本，方便定位）。\n想补充内容就再发一条给我。"
            }
            7  -> {
                pendingRepair.element = {}
                pendingAltRepair.element = null
                reply = "香港线路没有解锁 GPT，在上面用不了是正常的。\n要用 GPT 请换成台湾线路或新加坡线路 —— 这两条都支持。\n在节点列表里切一下就行，切完等几秒再打开 GPT 试试。"
            }
            8  -> {
                pendingRepair.element = {}
                pendingAltRepair.element = null
                reply = "X 用不了的话，先测一下别的软件：\n1. 谷歌搜索能不能访问\n2. YouTube 能不能看\n如果这两个都正常，说明线路没问题，是 X 自己的问题 —— 建议更新到最新版，或者卸载重装。\n要是这两个也不行，那就是线路的事，回来跟我说一声，我给你换。"
            }
            9  -> {
                // The store data was already refreshed above; nothing left to run.
                pendingRepair.element = {}
                pendingAltRepair.element = null
                reply = "商店 / 订阅信息不见了，多半是本地那份缓存卡住了。\n我已经重新拉了一次套餐列表和订阅信息 —— 回商店看看，应该回来了。\n（没动线路，只是刷新数据。）"
            }
            10  -> {
                // 本地拨测：由用户点按钮触发。
                pendingRepair.element = {}
                pendingAltRepair.element = null
                reply = "好，我来测一遍：本地网络到各个接口地址、订阅地址，哪条通、哪条被挡。\n点「开始检测」就跑（结果会一条条列出来）。"
            }
            else -> throw NoWhenBranchMatchedException()
        }

        // Whether the repair shows step-by-step fixing feedback.
        needsFixingFeedback.element = (kind != 5 && kind != 6 && kind != 8 && kind != 9 && kind != 10)
        // Only the subscription-line repair probes latency after switching.
        useProbeFix.element = (kind == 2)
        // The local network probe runs through the shield check.
        useShieldCheck.element = (kind == 11)

        // Set the done-dialog content for this kind.
        // The login-line, subscription-line and business-interface repairs get a confirmation dialog.
        needsDoneDialog.element = (kind == 1 || kind == 2 || kind == 3)
        // doneDetail is written for every kind, and kinds past 3 get the generic text. Only kinds
        // 1–3 set needsDoneDialog, though.
        doneDetail.element = when (kind - 1) {
            0 -> "已经随机换了一条登录线路，登录、套餐、订单都会走新线路"
            1 -> "已经换了一条订阅线路，并重新拉取了订阅"
            2 -> "已经切到另一条业务接口"
            else -> "已经按你说的处理好了"
        }

        // Label of the kind for the automatic follow-up; null for kinds without one.
        autoNotifyLabel.element = when (kind - 1) {
            // Kinds 1–3 and 6 get a label. For example, kind 6 maps to the reset-config label even
            // though it gets no done dialog.
            0 -> "登录线路修复"
            1 -> "订阅线路修复"
            2 -> "业务接口修复"
            5 -> "还原配置"
            else -> null
        }

        addAiMessage(ctx, chatList, hostContext, bubbleMaxWidth, reply)
        // Kinds 1–3 fall through to the default smart-repair label. Kind 11 gets a start label
        // because its probe waits for the user to tap.
        val btnText = when (kind - 1) {
            4 -> "联系客服"          // 无法判断问题所属 → 客服/工单
            5 -> "完成"
            6 -> "发送邮件"
            7, 8 -> "知道了"
            9 -> "完成"
            10 -> "开始检测"          // 本地拨测：用户触发，不自动跑
            else -> "AI智能修复"
        }
        // The last argument is the secondary button label. It is non-null only when a manual
        // alternative was stored above, which happens for ordinals 0–2, that is kinds 1–3.
        addActionButtons(ctx, chatList, lastActionBox, hostContext, pendingRepair, useProbeFix, startProbeFix, useShieldCheck, startShieldCheck, needsFixingFeedback, dialog, dialogView, handler, autoNotifyLabel, needsDoneDialog, lastProblem, doneDetail, pendingAltRepair, chatScroll, btnText, if (pendingAltRepair.element == null) null else "手动处理")
        scrollToBottom(chatScroll, chatList)
        // busy is cleared only after the reply, the buttons and the scroll are done, so anything
        // that checks busy sees false only once the chat is updated.
        busy.element = false
    }
}
