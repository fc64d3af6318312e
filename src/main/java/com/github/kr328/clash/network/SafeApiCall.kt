package com.github.kr328.clash.network

import java.io.IOException
import org.json.JSONObject
import kotlinx.coroutines.CancellationException
import retrofit2.Response

/**
 * A call whose network failure gives null (and is recorded in [ApiErrorTracker]); an HTTP error
 * (retrofit2.HttpException, "HTTP 403 ...") still reaches the caller.
 */
suspend fun <T> safeApiCall(call: suspend () -> T): T? = try {
    call()
} catch (e: IOException) {
    ApiErrorTracker.record(e)
    null
}

/** A call that answers its Response whatever the status; any failure gives null. */
suspend fun <T> safeApiRequestCall(call: suspend () -> Response<T>): Response<T>? = try {
    call()
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    ApiErrorTracker.record(e)
    null
}

/** The panel's "message" for a call that failed, or why there is none. */
fun Response<*>?.panelMessage(): String {
    if (this == null) return "网络错误，请稍后重试"
    val body = errorBody()?.string().orEmpty()
    val message = runCatching { JSONObject(body).optString("message") }.getOrNull()
    return message?.takeIf { it.isNotEmpty() } ?: "HTTP ${code()}"
}
