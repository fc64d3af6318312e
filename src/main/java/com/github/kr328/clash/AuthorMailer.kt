/*
 * Builds plain-text mails to one fixed recipient and sends them over SMTP with no login. The two
 * async entry points each build a body from the caller's text plus deviceReport(). Each then
 * launches a coroutine on Dispatchers.IO that calls AuthorMailer.send. Only the feedback path
 * switches back to the main thread to show a toast with the result. Host and port are read from
 * preferences on every send, so a changed setting applies to the next mail. send catches every
 * Exception and turns it into false.
 */
package com.github.kr328.clash

import android.os.Build
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.github.kr328.clash.design.PreferenceManager
import com.github.kr328.clash.design.util.AppLog
import jakarta.mail.Message
import jakarta.mail.Session
import jakarta.mail.Transport
import jakarta.mail.internet.InternetAddress
import jakarta.mail.internet.MimeMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Properties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Mails the author over SMTP. The server is a setting: `mailHost` and `mailPort` in the app's
 * preferences.
 */
object AuthorMailer {
    private const val AUTHOR = "author@mail.example"
    private const val SENDER = "app@mail.example"

    /** Blocks until the server took the mail; false when it did not. */
    fun send(title: String, body: String): Boolean = try {
        val prefs = PreferenceManager.prefs
        val properties = Properties().apply {
            put("mail.smtp.host", prefs.getString("mailHost", "smtp.mail.example"))
            // The port is stored as an Int but put here as a String, because
            // Properties.getProperty ignores values that are not Strings.
            put("mail.smtp.port", prefs.getInt("mailPort", 25).toString())
            // Both limits are in milliseconds: 10 s to connect and 10 s per socket read. A silent
            // server therefore ends in an exception and false, not an endless wait.
            put("mail.smtp.connectiontimeout", "10000")
            put("mail.smtp.timeout", "10000")
        }
        // A new Session is built on each call from the current preferences, with no authenticator.
        val message = MimeMessage(Session.getInstance(properties)).apply {
            setFrom(InternetAddress(SENDER))
            setRecipient(Message.RecipientType.TO, InternetAddress(AUTHOR))
            // The UTF-8 charset is set on both subject and body because the texts passed in
            // contain Chinese characters.
            setSubject(title, "UTF-8")
            setText(body, "UTF-8")
        }
        // Opens the connection, sends and closes it while blocking the calling thread, so callers
        // must not be on the main thread.
        Transport.send(message)
        true
    } catch (e: Exception) {
        AppLog.log("MAIL", "发送失败: ${e.message}")
        false
    }
}

/** 生成给作者看的环境概要（不含节点与订阅链接） */
fun deviceReport(): String {
    val sp = PreferenceManager.prefs
    // A missing login becomes an empty string, and so does one made only of spaces after trim.
    // Both then print the not-logged-in placeholder below.
    val email = (sp.getString("loginemail", "") ?: "").trim()
    return buildString {
        append("账号：").append(email.ifEmpty { "（未登录）" }).append('\n')
        append("机型：").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n')
        append("系统：Android ").append(Build.VERSION.RELEASE)
            .append("（API ").append(Build.VERSION.SDK_INT).append("）").append('\n')
        append("App 版本：").append(BuildConfig.VERSION_NAME).append('\n')
        // Uses the device's default locale and time zone at the moment the report is built.
        append("时间：").append(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date()))
    }
}

/** 反馈意见 → 异步邮件给作者（后台线程，发完 toast 提示；不阻塞 UI） */
fun notifyAuthorAsync(activity: AppCompatActivity, feedback: String) {
    val body = buildString {
        append("用户反馈（来自 App 内的「AI自助修复」）：\n\n")
        append(feedback.trim()).append("\n\n")
        append("----------------\n")
        append(deviceReport())
    }
    // Runs on IO because send blocks on the network. The job belongs to a new scope, not to the
    // activity's own scope.
    CoroutineScope(Dispatchers.IO).launch {
        val ok = AuthorMailer.send("【加速湾】用户反馈", body)
        // Toast must be shown on the main thread, so only the result crosses back from IO.
        withContext(Dispatchers.Main) {
            Toast.makeText(
                activity,
                if (ok) "反馈邮件已发送，作者会尽快看到" else "邮件发送失败，请检查网络后重试",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}

/**
 * 用户使用了某个修复动作时，异步邮件通知作者，
 * 附带修复项名称、用户备注与设备概要。不阻塞 UI。
 */
fun notifyRepairUsedAsync(action: String, note: String) {
    val body = buildString {
        append("有用户使用了「AI自助修复」。\n\n")
        append("修复项：").append(action).append('\n')
        // The note line is left out entirely when the note is empty or whitespace only.
        if (note.isNotBlank()) append("用户描述：").append(note).append('\n')
        append('\n').append("----------------\n")
        append(deviceReport())
    }
    CoroutineScope(Dispatchers.IO).launch {
        // The result is dropped; a failure leaves only the AppLog entry written by send.
        AuthorMailer.send("【加速湾】有用户使用了$action", body)
    }
}
