/*
 * Runs a password-reset screen driven by an emailed verification code. The user types an account
 * name and either picks a mail suffix from a selector or types a full address. Both buttons
 * rebuild and check the address before calling ApiService on an IO coroutine, then switch to the
 * main thread to hide the loading dialog and show the result. A successful code send disables the
 * send button and starts a 60-second Countdown kept in countDownTimer. A successful reset closes
 * the activity.
 */
package com.github.kr328.clash

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.github.kr328.clash.common.compat.setAllowForceDarkCompat
import com.github.kr328.clash.common.compat.setLightNavigationBarCompat
import com.github.kr328.clash.common.compat.setLightStatusBarsCompat
import com.github.kr328.clash.common.compat.setSystemBarsTranslucentCompat
import com.github.kr328.clash.design.databinding.ActivityResetPasswordBinding
import com.github.kr328.clash.design.util.root
import com.github.kr328.clash.design.util.showDomainSelector
import com.github.kr328.clash.network.ApiClient
import com.github.kr328.clash.network.ApiService
import com.github.kr328.clash.network.EmailVerifyRequest
import com.github.kr328.clash.network.ResetPasswordRequest
import com.github.kr328.clash.network.safeApiRequestCall
import com.github.kr328.clash.utity.LoadingDialog
import com.litevpn.fast.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.util.regex.Pattern

class ResetPasswordActivity : AppCompatActivity() {

    /**
     * Assigned only at the end of onCreate; both click handlers create their own local ApiService
     * rather than reading this field.
     */
    lateinit var apiService: ApiService
    /**
     * Null until the first successful code send. It is cancelled before being replaced and again
     * in onDestroy, so at most one countdown writes to the button label.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Runs for 60000 ms and ticks every 1000 ms. Only onFinish re-enables the send button after
     * the send handler disables it.
     */
    private class Countdown(private val binding: ActivityResetPasswordBinding) : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 59400 ms remaining shows as 59.
            val secondsLeft = millisUntilFinished / 1000
            binding.resetSendVerificationCode.text = "${secondsLeft}秒后重发"
        }

        override fun onFinish() {
            binding.resetSendVerificationCode.isEnabled = true
            binding.resetSendVerificationCode.text = "发送验证码"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Inflated without being attached to a parent, so setContentView is what places the view.
        val binding = DataBindingUtil.inflate<ActivityResetPasswordBinding>(
            layoutInflater,
            R.layout.activity_reset_password,
            root,
            false
        )
        setContentView(binding.root)

        setAllowForceDarkCompat(window)
        setSystemBarsTranslucentCompat(window)
        // Makes the bars fully transparent over the translucent window.
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        // Light status-bar icons are requested only on API 23 and above, and light navigation-bar
        // icons only on API 27 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            setLightStatusBarsCompat(window, true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
            setLightNavigationBarCompat(window, true)

        val emailEditText = binding.resetEmailEditText
        val domainTextView = binding.domainSelector
        // The default selectedDomain matches the first suffix. The lambda captures it and passes
        // it back to showDomainSelector each time the selector opens.
        val domainList = listOf("@qq.com","@163.com","@gmail.com","@126.com","@outlook.com")
        var selectedDomain = "@qq.com"

        domainTextView.setOnClickListener {
            showDomainSelector(this, domainTextView, domainList, selectedDomain) { newDomain ->
                selectedDomain = newDomain
                domainTextView.text = newDomain
                // Keep only the account part of the input once a domain is chosen
                val currentInput = emailEditText.text.toString().trim()
                if (currentInput.isNotEmpty()) {
                    val atIndex = currentInput.indexOf('@')
                    val prefix = if (atIndex > 0) currentInput.substring(0, atIndex) else currentInput
                    emailEditText.setText(prefix)
                    emailEditText.setSelection(prefix.length)
                }
            }
        }

        binding.resetSendVerificationCode.setOnClickListener {
            val emailPrefix = binding.resetEmailEditText.text.toString().trim()
            // Reads the suffix from the selector's text rather than selectedDomain. The selection
            // callback updates both together.
            val selectedDomain = binding.domainSelector.text.toString()
            val fullEmail = if (emailPrefix.contains("@")) {
                emailPrefix
            } else {
                "$emailPrefix$selectedDomain"
            }

            val emailPattern = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")
            val emailPrefixOnly = fullEmail.substringBefore("@")

            // The empty check runs on the raw input before the pattern check, so blank input gets
            // its own message.
            if (emailPrefix.isEmpty()) {
                Toast.makeText(this, "请输入邮箱地址", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (!emailPattern.matcher(fullEmail).matches()) {
                Toast.makeText(this, "请输入正确的邮箱格式", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (emailPrefixOnly.length < 8) {
                Toast.makeText(this, "邮箱账号长度不能少于8位", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Shown on the main thread before the coroutine starts. It is hidden on Main as soon
            // as the call returns, whatever the outcome.
            LoadingDialog.show(this, "正在发送验证码...")
            val apiService = ApiClient.retrofit.create(ApiService::class.java)
            CoroutineScope(Dispatchers.IO).launch {
                // The result is handled as nullable. A null call takes the else branch with an
                // empty error body.
                val call = safeApiRequestCall { apiService.sendEmailVerify(EmailVerifyRequest(fullEmail)) }

                withContext(Dispatchers.Main) {
                    LoadingDialog.hide()
                }

                // Success requires both an HTTP success and a body whose data field equals the
                // string "true". Any other body shows its message, or a fallback text when the
                // message is null.
                if (call?.isSuccessful == true) {
                    try {
                        val responseBody = call.body()
                        withContext(Dispatchers.Main) {
                            if (responseBody?.data == "true") {
                                Toast.makeText(this@ResetPasswordActivity, "验证码已发送，请查收邮箱", Toast.LENGTH_LONG).show()
                                // Cancelling first stops an older countdown from also writing to
                                // the label.
                                countDownTimer?.cancel()
                                binding.resetSendVerificationCode.isEnabled = false
                                // start() returns the same timer, so the running instance is what
                                // gets stored and later cancelled.
                                countDownTimer = Countdown(binding).start()
                            } else {
                                val errorMsg = responseBody?.message ?: "未知错误"
                                Toast.makeText(this@ResetPasswordActivity, "发送失败：$errorMsg", Toast.LENGTH_LONG).show()
                            }
                        }
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(this@ResetPasswordActivity, "发送失败：${e.message}", Toast.LENGTH_LONG).show()
                        }
                    }
                } else {
                    // An empty error body makes JSONObject throw JSONException, so the catch shows
                    // the parser's message. JSON without a "message" key gives an empty optString,
                    // and no toast appears.
                    val errorBody = call?.errorBody()?.string() ?: ""
                    try {
                        val json = JSONObject(errorBody)
                        val message = json.optString("message")
                        if (message.isNotEmpty()) {
                            withContext(Dispatchers.Main) {
                                Toast.makeText(this@ResetPasswordActivity, "发送失败：$message", Toast.LENGTH_LONG).show()
                            }
                        }
                    } catch (e: JSONException) {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(this@ResetPasswordActivity, "发送失败：${e.message}", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }

        binding.resetPasswordButton.setOnClickListener {
            val emailInput = binding.resetEmailEditText.text.toString().trim()
            // Builds the address the same way as the send handler, but appends the selector text
            // directly.
            val email = if (emailInput.contains("@")) {
                emailInput
            } else {
                "$emailInput${binding.domainSelector.text}"
            }
            val password = binding.resetPasswordEditText.text.toString()
            val confirmPassword = binding.resetConfirmPasswordEditText.text.toString()
            val emailVerificationCode = binding.resetVerificationCode.text.toString()
            val emailPattern = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")
            val emailPrefix = email.substringBefore("@")

            // Email, password and confirmation must all be non-empty, or the toast at the end of
            // this handler appears. The remaining checks run in order: format, account length,
            // password length of at least 8, matching passwords, then a non-empty code. The first
            // failure stops the handler.
            if (emailInput.isNotEmpty() && password.isNotEmpty() && confirmPassword.isNotEmpty()) {
                if (!emailPattern.matcher(email).matches()) {
                    Toast.makeText(this, "请输入正确的邮箱格式", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (emailPrefix.length < 8) {
                    Toast.makeText(this, "邮箱账号长度不能少于8位", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (password.length < 8) {
                    Toast.makeText(this, "密码长度不能少于8位", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (password != confirmPassword) {
                    Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (emailVerificationCode.isEmpty()) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                // Hides the keyboard before the loading dialog appears. The null check is needed
                // because hideSoftInputFromWindow needs a focused view's window token.
                val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (currentFocus != null) {
                    inputManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                }

                LoadingDialog.show(this, "正在重置密码...")
                val apiService = ApiClient.retrofit.create(ApiService::class.java)
                CoroutineScope(Dispatchers.IO).launch {
                    // Sends the rebuilt address, the typed code and the new password in one
                    // request.
                    val call = safeApiRequestCall {
                        apiService.resetPassword(ResetPasswordRequest(email, emailVerificationCode, password))
                    }

                    withContext(Dispatchers.Main) {
                        LoadingDialog.hide()
                    }

                    if (call?.isSuccessful == true) {
                        try {
                            val responseBody = call.body()
                            withContext(Dispatchers.Main) {
                                // The same data == "true" rule as the send path. On success
                                // finish() closes this screen.
                                if (responseBody?.data == "true") {
                                    Toast.makeText(this@ResetPasswordActivity, "密码重置成功", Toast.LENGTH_LONG).show()
                                    finish()
                                } else {
                                    val errorMsg = responseBody?.message ?: "未知错误"
                                    Toast.makeText(this@ResetPasswordActivity, "重置失败：$errorMsg", Toast.LENGTH_LONG).show()
                                }
                            }
                        } catch (e: Exception) {
                            withContext(Dispatchers.Main) {
                                Toast.makeText(this@ResetPasswordActivity, "重置失败：${e.message}",Toast.LENGTH_LONG).show()
                            }
                        }
                    } else {
                        // Handles errors like the send path: an empty body leads to a
                        // JSONException toast, and a missing message shows nothing.
                        val errorBody = call?.errorBody()?.string() ?: ""
                        try {
                            val json = JSONObject(errorBody)
                            val message = json.optString("message")
                            if (message.isNotEmpty()) {
                                withContext(Dispatchers.Main) {
                                    Toast.makeText(this@ResetPasswordActivity, "重置失败：$message", Toast.LENGTH_LONG).show()
                                }
                            }
                        } catch (e: JSONException) {
                            withContext(Dispatchers.Main) {
                                Toast.makeText(this@ResetPasswordActivity, "重置失败：${e.message}", Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }
            } else {
                Toast.makeText(this, "请输入邮箱和密码", Toast.LENGTH_SHORT).show()
            }
        }

        // Closes the screen without any request, dropping whatever was typed.
        binding.resetBackToLogin.setOnClickListener {
            finish()
        }

        // Runs after all listeners are set. The handlers do not depend on this field.
        apiService = ApiClient.retrofit.create(ApiService::class.java)
    }

    /**
     * Cancelling here stops pending ticks from updating the binding after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }
}
