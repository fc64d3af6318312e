/*
 * Holds the data block inside CommConfigResponse, mapped by Gson from snake_case JSON keys. Every
 * field is nullable with a null default, so keys missing from the JSON stay null; the is_ flags
 * arrive as integers, not booleans.
 */
package com.github.kr328.clash.network

import com.google.gson.annotations.SerializedName

data class CommConfigData(
    @SerializedName("app_url")
    val appUrl: String? = null,
    @SerializedName("app_description")
    val appDescription: String? = null,
    @SerializedName("logo")
    val logo: String? = null,
    @SerializedName("tos_url")
    val tosUrl: String? = null,
    @SerializedName("is_captcha")
    val isCaptcha: Int? = null,
    @SerializedName("captcha_type")
    val captchaType: String? = null,
    @SerializedName("turnstile_site_key")
    val turnstileSiteKey: String? = null,
    @SerializedName("is_email_verify")
    val isEmailVerify: Int? = null,
    @SerializedName("is_invite_force")
    val isInviteForce: Int? = null,
)
