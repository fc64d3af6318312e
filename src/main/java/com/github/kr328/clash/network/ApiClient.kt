package com.github.kr328.clash.network

import com.github.kr328.clash.design.PreferenceManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    private val okHttpClient = OkHttpClient.Builder()
        // 日志拦截器
        .addInterceptor(HttpLoggingInterceptor().apply {
            // BASIC omits headers and bodies, which keeps login passwords out of the logs.
            level = HttpLoggingInterceptor.Level.BASIC
        })

        .build()

    // 使用 lazy 委托，在首次访问时初始化 Retrofit 实例
    val retrofit: Retrofit by lazy {
        // The base URL is read only once, so later preference changes need a new process.
        Retrofit.Builder()
            .baseUrl(getConfigURL())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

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
