/*
 * Downloads an update APK over HTTP into the app's external Downloads folder, shows a progress
 * dialog with percent, megabytes and a stage tip, then hands the file to the system package
 * installer. downloadWithProgress starts an IO coroutine. That coroutine builds the dialog on the
 * main thread, streams the response in 4096-byte chunks, posts each chunk's progress back to the
 * main thread, and finally calls installApk. On Android O and later, if the app may not yet
 * install packages, installApk saves the file path in the "update" preferences and opens the
 * settings screen. resumePendingInstall later reads that path and retries. The static
 * updateInProgress flag marks a running download for other code.
 */
package com.github.kr328.clash.utity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.litevpn.fast.R
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InAppUpdateManager(private val context: Context) {

    /**
     * The dialog and view fields are set together in the main-thread setup block and cleared
     * together by dismissProgressDialog, so after dismissal every progress update on them does
     * nothing through the safe calls.
     */
    private var downloadDialog: AlertDialog? = null
    /**
     * Handle of the running download coroutine; it is replaced on each new download and cancelled
     * by the dialog's cancel button.
     */
    private var downloadJob: Job? = null

    private var tvPercent: TextView? = null
    private var tvSize: TextView? = null
    private var tvVersion: TextView? = null
    private var tvTip: TextView? = null
    private var btnCancel: ImageView? = null
    private var progressBar: ProgressBar? = null

    /**
     * Calling this again when no dialog is shown does nothing harmful, since each step tolerates
     * null.
     */
    fun dismissProgressDialog() {
        downloadDialog?.dismiss()
        downloadDialog = null
        tvPercent = null
        tvSize = null
        tvVersion = null
        tvTip = null
        btnCancel = null
        progressBar = null
    }

    /**
     * Any earlier download is cancelled and its dialog torn down first, so at most one job and one
     * dialog are tracked at a time.
     */
    fun downloadWithProgress(downloadUrl: String, versionName: String) {
        downloadJob?.cancel()
        downloadJob = null
        updateInProgress = false
        dismissProgressDialog()
        updateInProgress = true

        // A fresh scope is created per download and is not tied to any lifecycle, so the job stops
        // only through cancel or when the block ends.
        downloadJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                // Inflating views and showing the dialog must happen on the main thread; the
                // network code below waits for this block, so the dialog is on screen before the
                // connection opens.
                withContext(Dispatchers.Main) {
                    val view = LayoutInflater.from(context).inflate(R.layout.dialog_update_progress, null)
                    tvPercent = view.findViewById(R.id.tv_progress_percent)
                    tvSize = view.findViewById(R.id.tv_progress_size)
                    tvVersion = view.findViewById(R.id.tv_version)
                    tvTip = view.findViewById(R.id.tv_tip)
                    btnCancel = view.findViewById(R.id.btn_cancel)
                    progressBar = view.findViewById(R.id.progress_bar)

                    // An empty versionName leaves the layout's own text in the version view.
                    if (versionName.isNotEmpty()) {
                        tvVersion?.text = "v$versionName"
                    }

                    // This button is the only way to close the dialog, because the dialog is built
                    // non-cancelable below.
                    btnCancel?.setOnClickListener {
                        if (downloadJob != null || downloadDialog != null) {
                            downloadJob?.cancel()
                            downloadJob = null
                            updateInProgress = false
                            dismissProgressDialog()
                            Toast.makeText(context, "已取消下载", Toast.LENGTH_SHORT).show()
                        }
                    }

                    downloadDialog = AlertDialog.Builder(context, R.style.TransparentDialog)
                        .setView(view)
                        .setCancelable(false)
                        .create()
                    downloadDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
                    downloadDialog?.show()
                }

                val url = URL(downloadUrl)
                val conn = url.openConnection() as HttpURLConnection
                conn.requestMethod = "GET"
                conn.connectTimeout = 15000
                conn.readTimeout = 15000
                conn.connect()

                // contentLength is -1 when the server sends no length, and the progress code below
                // treats that as unknown.
                val fileLength = conn.contentLength.toLong()
                var downloaded = 0L
                val input = conn.inputStream
                // The millisecond timestamp gives each download its own file name, so an earlier
                // APK is not overwritten.
                val fileName = "update_${System.currentTimeMillis()}.apk"
                val outFile = File(
                    context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    fileName
                )
                val output = FileOutputStream(outFile)
                val buffer = ByteArray(4096)
                var bytesRead: Int

                try {
                    while (input.read(buffer).also { bytesRead = it } != -1) {
                        output.write(buffer, 0, bytesRead)
                        downloaded += bytesRead

                        // Example: 3,145,728 of 10,485,760 bytes gives 314,572,800 / 10,485,760 =
                        // 30; with no length the value is -1 and shows as "?%".
                        val progress = if (fileLength > 0) {
                            ((downloaded * 100) / fileLength).toInt()
                        } else {
                            -1
                        }

                        // Each chunk switches to the main thread to update the views, so the read
                        // loop waits on the UI thread every 4096 bytes.
                        withContext(Dispatchers.Main) {
                            tvPercent?.text = if (progress >= 0) "$progress%" else "?%"
                            progressBar?.progress = progress
                            // Sizes are shown in MiB with one decimal; for example, 1,572,864
                            // bytes shows as 1.5.
                            val downloadedMB = String.format("%.1f", downloaded / 1024.0 / 1024.0)
                            val totalMB = if (fileLength > 0) {
                                String.format("%.1f", fileLength / 1024.0 / 1024.0)
                            } else {
                                "?"
                            }
                            tvSize?.text = "$downloadedMB / $totalMB MB"

                            // Thresholds are checked in order: a progress of 5 picks the second
                            // branch, 50 the fourth, and 95 or more the last; unknown progress
                            // gets the same tip as 10 to 29.
                            tvTip?.text = when {
                                progress < 0 -> "下载中..."
                                progress < 10 -> "建立连接..."
                                progress < 30 -> "下载中..."
                                progress < 70 -> "请保持网络畅通"
                                progress < 95 -> "即将完成..."
                                else -> "准备安装..."
                            }
                        }
                    }
                } finally {
                    // Both streams and the connection are closed even when a read or write throws,
                    // before the exception reaches the outer catch.
                    output.close()
                    input.close()
                    conn.disconnect()
                }

                // Installation starts only after the loop has read to end of stream;
                // updateInProgress stays true on this path.
                withContext(Dispatchers.Main) {
                    dismissProgressDialog()
                    installApk(outFile)
                }
            } catch (e: Exception) {
                // Any failure, including a 15-second connect or read timeout, clears the flag and
                // shows the exception message in a long toast.
                updateInProgress = false
                withContext(Dispatchers.Main) {
                    dismissProgressDialog()
                    Toast.makeText(context, "下载失败: ${e.message}", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Tries a FileProvider content URI first; if building or starting that intent throws, it falls
     * back to a plain file URI without a read grant.
     */
    fun installApk(file: File) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Without this permission the installer cannot be opened, so the path is saved and the
            // user is sent to the settings page instead.
            if (!context.packageManager.canRequestPackageInstalls()) {
                // Remember the APK so resumePendingInstall() can continue once the permission is granted
                context.getSharedPreferences("update", Context.MODE_PRIVATE)
                    .edit().putString("pending_apk", file.absolutePath).apply()

                Toast.makeText(
                    context,
                    "请授权「安装未知应用」权限后自动继续安装",
                    Toast.LENGTH_LONG
                ).show()
                // If no activity handles the settings intent, the exception is ignored and the
                // saved path remains.
                try {
                    val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                    intent.data = Uri.parse("package:${context.packageName}")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (_: Exception) {
                }
                // Returns without installing; resumePendingInstall is the way back into this
                // method.
                return
            }
        }

        try {
            // The authority must match a provider declared as packageName plus ".fileprovider"
            // that exposes this folder; otherwise getUriForFile throws and the fallback below
            // runs.
            val uri = FileProvider.getUriForFile(
                context, "${context.packageName}.fileprovider", file
            )
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.android.package-archive")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            // The saved path is removed only after the installer intent has started.
            context.getSharedPreferences("update", Context.MODE_PRIVATE)
                .edit().remove("pending_apk").apply()
        } catch (_: Exception) {
            try {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            } catch (e2: Exception) {
                Toast.makeText(context, "安装失败: ${e2.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * A missing key returns at once, and a deleted file only clears the key. If the permission is
     * still missing, installApk saves the path again and reopens settings.
     */
    fun resumePendingInstall() {
        val path = context.getSharedPreferences("update", Context.MODE_PRIVATE)
            .getString("pending_apk", null) ?: return
        val file = File(path)
        if (file.exists()) {
            installApk(file)
        } else {
            context.getSharedPreferences("update", Context.MODE_PRIVATE)
                .edit().remove("pending_apk").apply()
        }
    }

    /**
     * Volatile makes writes from the IO coroutine and the main thread visible to other threads;
     * JvmField exposes the flag to Java as a static field.
     */
    companion object {
        @JvmField
        @Volatile
        var updateInProgress: Boolean = false
    }
}
