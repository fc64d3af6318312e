/*
 * Shows a dialog for pinging support, either with a bare greeting or with a contact and a note,
 * limited to once per three hours by a timestamp kept in local preferences. Each send button first
 * asks wakeCooldownMessage whether the window is still open. It then writes lastWakeServiceAt,
 * shows a toast, fades the dialog out and passes the text to wakeService, which builds a mail on
 * an IO coroutine for AuthorMailer.send. The timestamp is written before the asynchronous send, so
 * the cooldown starts whatever the send's outcome.
 */
package com.github.kr328.clash

import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import com.github.kr328.clash.design.PreferenceManager
import com.litevpn.fast.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 「打醒客服」弹窗 + 逻辑。
 *
 * 弹窗里可以留下联系方式 + 留言，也可以只打个招呼。点击任一「发送」按钮都会：
 *   1) 立即写 lastWakeServiceAt（本地时间戳）—— 起 3 小时冷却节奏
 *   2) Toast 「已经打醒客服了，请留意客服消息」
 *   3) 关闭弹窗
 *   4) 后台异步 AuthorMailer.send
 *
 * 纯本地节流：冷却时间只记在本地 SharedPreferences 里。
 */

private const val WAKE_SERVICE_INTERVAL_MS = 3L * 60L * 60L * 1000L  // 3 小时

fun showWakeServiceDialog(activity: AppCompatActivity) {
    val view = LayoutInflater.from(activity).inflate(R.layout.dialog_wake_service, null)
    val dialog = AppCompatDialog(activity, 0).apply {
        setContentView(view)
        setCancelable(true)
    }

    val wakeContact = view.findViewById<EditText>(R.id.wake_contact)
    val wakeNote = view.findViewById<EditText>(R.id.wake_note)

    // 主路径 A：空送，只打招呼。
    view.findViewById<View>(R.id.wake_send_plain)?.setOnClickListener {
        // During the cooldown this shows the remaining time and returns before writing a new
        // timestamp, so repeated taps do not push the window further out.
        wakeCooldownMessage()?.let { msg ->
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show(); return@setOnClickListener
        }
        val now = System.currentTimeMillis()
        PreferenceManager.prefs.edit().putLong("lastWakeServiceAt", now).apply()
        Toast.makeText(activity, "已经打醒客服了，请留意客服消息", Toast.LENGTH_LONG).show()
        dismissWithFade(dialog, view, null)
        wakeService("", "")
    }

    // 主路径 B：留联系方式 + 简短留言。至少填一样。
    view.findViewById<View>(R.id.wake_send_note)?.setOnClickListener {
        wakeCooldownMessage()?.let { msg ->
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show(); return@setOnClickListener
        }
        val contact = wakeContact.text.toString().trim()
        val note = wakeNote.text.toString().trim()
        // This check runs after the cooldown check and compares trimmed text, so fields holding
        // only spaces are rejected and no timestamp is written.
        if (contact.isEmpty() && note.isEmpty()) {
            Toast.makeText(activity, "联系方式或留言至少填一样", Toast.LENGTH_SHORT).show()
            return@setOnClickListener
        }
        val now = System.currentTimeMillis()
        PreferenceManager.prefs.edit().putLong("lastWakeServiceAt", now).apply()
        Toast.makeText(activity, "已经打醒客服了，请留意客服消息", Toast.LENGTH_LONG).show()
        dismissWithFade(dialog, view, null)
        wakeService(contact, note)
    }

    view.findViewById<View>(R.id.wake_cancel)?.setOnClickListener { dismissWithFade(dialog, view, null) }

    dialog.window?.apply {
        setBackgroundDrawableResource(android.R.color.transparent)
        setDimAmount(0.6f)
        // The width is 88% of the screen width; for example, 1080 px becomes 950 px after
        // truncation.
        val width = (activity.resources.displayMetrics.widthPixels * 0.88).toInt()
        setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }
    dialog.show()
}

/** Fades [view] out, then dismisses [dialog] and runs [onDismissed]. */
fun dismissWithFade(dialog: AppCompatDialog, view: View, onDismissed: (() -> Unit)?) {
    // The dismiss waits for the 180 ms fade to finish, and then onDismissed runs if one was given.
    view.animate().alpha(0f).setDuration(180).withEndAction {
        dialog.dismiss()
        onDismissed?.invoke()
    }.start()
}

/**
 * 若仍在冷却窗口内返回一段提示文案，否则 null。
 */
fun wakeCooldownMessage(): String? {
    val last = PreferenceManager.prefs.getLong("lastWakeServiceAt", 0L)
    // A stored value of 0 means support was never woken, so there is no cooldown.
    if (last <= 0L) return null
    val elapsed = System.currentTimeMillis() - last
    if (elapsed >= WAKE_SERVICE_INTERVAL_MS) return null
    val remainingMs = WAKE_SERVICE_INTERVAL_MS - elapsed
    // This rounds up to whole minutes; for example, 61,000 ms gives (61000 + 59999) / 60000 = 2,
    // while exactly 60,000 ms gives 1.
    val remainingMin = (remainingMs + 60_000 - 1) / 60_000
    // For example, 125 minutes shows as "2 小时 5 分钟", while 59 minutes shows as minutes only.
    val timePart = if (remainingMin >= 60L) {
        val h = remainingMin / 60L
        val m = remainingMin % 60L
        "$h 小时 $m 分钟"
    } else {
        "$remainingMin 分钟"
    }
    return "刚打过一次啦，$timePart 后再来打醒"
}

fun wakeService(contact: String, note: String) {
    // Blank strings count as absent, so the plain path, which passes empty strings, gets the "未留言"
    // title and the extra line.
    val hasContact = contact.isNotBlank()
    val hasNote = note.isNotBlank()
    // This scope is not tied to the activity, so the mail is still built and sent after the dialog
    // closes.
    CoroutineScope(Dispatchers.IO).launch {
        val title = if (hasContact || hasNote) "【加速湾】客服被「打醒」了（带留言）"
                    else "【加速湾】客服被「打醒」了（未留言）"
        val body = buildString {
            append("有用户点击了「打醒客服」—— 他可能等回复等急了。\n\n")
            append("联系方式：").append(if (hasContact) contact else "（未留）").append('\n')
            append("留言：").append(if (hasNote) note else "（未留）").append("\n\n")
            if (!hasContact && !hasNote) {
                append("用户选的是「纯打醒」，没留任何信息。\n\n")
            }
            append("用户端的提示是：客服会收到提醒，请留意客服消息。\n")
            append("要联系他的话，从客服渠道主动找一下比较稳妥。\n\n")
            append("----------------\n")
            append(deviceReport())
        }
        AuthorMailer.send(title, body)
    }
}
