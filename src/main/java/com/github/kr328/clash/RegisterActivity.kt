/*
 * Sign-up form. It checks the fields in order and registers on the panel. It then logs straight in
 * with the same email and password through logIn, which opens the main screen. The loginRegister
 * view on this screen just finishes and returns to the previous screen.
 */
package com.github.kr328.clash

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.github.kr328.clash.design.databinding.ActivityRegisterBinding
import com.github.kr328.clash.network.ApiClient
import com.github.kr328.clash.network.ApiService
import com.github.kr328.clash.network.LoginRequest
import com.github.kr328.clash.network.panelMessage
import com.github.kr328.clash.network.safeApiRequestCall
import com.github.kr328.clash.utity.LoadingDialog
import com.litevpn.fast.R
import kotlinx.coroutines.launch

class RegisterActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityRegisterBinding>(this, R.layout.activity_register)

        binding.loginRegister.setOnClickListener { finish() }
        binding.loginLoginButton.setOnClickListener {
            val email = binding.loginEmailEditText.text.toString().trim()
            val password = binding.loginPasswordEditText.text.toString()
            // The first check that fails chooses the toast. For example, a 7-character password
            // stops at the length check before the two entries are compared.
            val message = when {
                email.isEmpty() || password.isEmpty() -> "请输入邮箱和密码"
                password.length < 8 -> "密码长度不能少于8位"
                // The confirmation is compared untrimmed, the same as the password itself.
                password != binding.loginPasswordEditText2.text.toString() -> "两次输入的密码不一致"
                !binding.loginAgreementCheckBox.isChecked -> "请先阅读并同意用户协议"
                else -> null
            }
            if (message != null) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            LoadingDialog.show(this, "正在注册...")
            lifecycleScope.launch {
                val response = safeApiRequestCall {
                    ApiClient.retrofit.create(ApiService::class.java).register(LoginRequest(email, password))
                }
                // Hidden before logIn, which shows its own loading dialog.
                LoadingDialog.hide()
                // On success, logIn goes on to MainActivity and clears the task. On failure the
                // form stays filled in.
                if (response?.isSuccessful == true) logIn(email, password)
                else Toast.makeText(this@RegisterActivity, "注册失败：${response.panelMessage()}", Toast.LENGTH_LONG).show()
            }
        }
    }
}
