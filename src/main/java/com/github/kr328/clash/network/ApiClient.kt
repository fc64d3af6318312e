/*
 * Builds the app's network stack: one OkHttp client with basic request logging, CloudCallLogger
 * and Ipv4FirstDns, a Gson that reads 0/1 as booleans, and Retrofit instances that join them. The
 * default Retrofit is built lazily on first access from the stored base URL and kept from then on.
 */
package com.github.kr328.clash.network

import com.github.kr328.clash.design.PreferenceManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    /**
     * Every Retrofit from create() uses this client, so all of them share its interceptors and
     * DNS.
     */
    private val okHttpClient = OkHttpClient.Builder()
        // 日志拦截器
        .addInterceptor(HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BASIC
        })
        .addInterceptor(CloudCallLogger())
        .dns(Ipv4FirstDns)
        .build()

    /** Reads the panel's 0/1 booleans as well as true/false. */
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Boolean::class.javaObjectType, LenientBooleanAdapter)
        .registerTypeAdapter(Boolean::class.javaPrimitiveType, LenientBooleanAdapter)
        .create()

    // 使用 lazy 委托，在首次访问时初始化 Retrofit 实例
    val retrofit: Retrofit by lazy {
        create(getConfigURL())
    }

    /** A Retrofit for [baseUrl] on the app's one client. */
    fun create(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClient)
        .build()

    private fun getConfigURL(): String {
        var baseURL = PreferenceManager.getBaseURL()
        if (baseURL.isNullOrEmpty()) {
            baseURL = "https://backend.example/"
        } else if (!baseURL.startsWith("http://") && !baseURL.startsWith("https://")) {
            baseURL = "https://$baseURL"
        }
        return baseURL
    }
}
