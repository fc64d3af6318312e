/*
 * Login form. A toggle switches the password field between masked and plain text, two links open
 * the reset and register screens, and the login button checks the input before calling logIn.
 * logIn is also called by RegisterActivity after a successful sign-up. It posts the credentials
 * and, when a token comes back, stores it and restarts the task at MainActivity.
 */
package com.github.kr328.clash

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.github.kr328.clash.design.PreferenceManager
import com.github.kr328.clash.design.databinding.ActivityLoginBinding
import com.github.kr328.clash.network.ApiClient
import com.github.kr328.clash.network.ApiService
import com.github.kr328.clash.network.LoginRequest
import com.github.kr328.clash.network.panelMessage
import com.github.kr328.clash.network.safeApiRequestCall
import com.github.kr328.clash.utity.LoadingDialog
import com.litevpn.fast.R
import kotlinx.coroutines.launch

class LoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityLoginBinding>(this, R.layout.activity_login)

        // Local to onCreate and captured by the listener, so the field starts masked and goes back
        // to masked when the activity is recreated.
        var passwordShown = false
        binding.togglePasswordVisibility.setOnClickListener {
            passwordShown = !passwordShown
            // Each click changes both the field's transformation and the icon, so the two always
            // match.
            binding.loginPasswordEditText.transformationMethod =
                if (passwordShown) HideReturnsTransformationMethod.getInstance()
                else PasswordTransformationMethod.getInstance()
            binding.togglePasswordVisibility.setImageResource(
                if (passwordShown) R.drawable.visibility_24px else R.drawable.visibility_off_24px
            )
        }
        binding.loginForgotPassword.setOnClickListener {
            startActivity(Intent(this, ResetPasswordActivity::class.java))
        }
        binding.loginRegister.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
        binding.loginLoginButton.setOnClickListener {
            val email = binding.loginEmailEditText.text.toString().trim()
            // Unlike the email, the password is not trimmed, so leading or trailing spaces are
            // kept.
            val password = binding.loginPasswordEditText.text.toString()
            // The checks run in order: empty fields first, then the agreement box. A request is
            // made only when both pass.
            when {
                email.isEmpty() || password.isEmpty() ->
                    Toast.makeText(this, "请输入邮箱和密码", Toast.LENGTH_SHORT).show()
                !binding.loginAgreementCheckBox.isChecked ->
                    Toast.makeText(this, "请先阅读并同意用户协议", Toast.LENGTH_SHORT).show()
                else -> logIn(email, password)
            }
        }
    }
}

/**
 * Logs in on the panel; success saves the token (`loginauthData`) and the account, and opens the
 * main screen in place of this one.
 */
internal fun AppCompatActivity.logIn(email: String, password: String) {
    LoadingDialog.show(this, "正在登录...")
    lifecycleScope.launch {
        val response = safeApiRequestCall {
            ApiClient.retrofit.create(ApiService::class.java).login(LoginRequest(email, password))
        }
        LoadingDialog.hide()
        val authData = response?.body()?.data?.auth_data
        // A success status with a missing or empty auth_data still counts as a failure, and
        // nothing is stored.
        if (response?.isSuccessful != true || authData.isNullOrEmpty()) {
            Toast.makeText(this@logIn, "登录失败：${response.panelMessage()}", Toast.LENGTH_LONG).show()
            return@launch
        }
        // The token saved under loginauthData is the key that the other screens read before
        // calling the panel.
        PreferenceManager.prefs.edit()
            .putString("loginauthData", authData)
            .putString("loginemail", email)
            .putString("loginPassword", password)
            .apply()
        // NEW_TASK together with CLEAR_TASK removes every activity already in the task, such as
        // the login or register form, so Back cannot return to them.
        startActivity(
            Intent(this@logIn, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }
}
