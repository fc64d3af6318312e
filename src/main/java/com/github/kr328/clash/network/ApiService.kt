/*
 * Retrofit builds the implementation of these calls against the URL given to
 * ApiClient.create(url), as ApiClientConfig.executeWithFallback does. Most calls return
 * Response<ApiResponse<T>>, so a non-2xx status comes back as a Response for the caller to
 * inspect, for example with panelMessage(), instead of being thrown. getConfig and getNotices
 * return their bodies directly, so an HTTP error there throws retrofit2.HttpException. POSTs send
 * either a serialized @Body object or @FormUrlEncoded fields, depending on the endpoint.
 */
package com.github.kr328.clash.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The panel's API, relative to the base URL (`.../api/v1/`). Calls that need a login take the
 * saved `loginauthData` as their Authorization header.
 */
interface ApiService {
    /** The app's own config beside the panel, at the host's root. */
    @GET("/config")
    suspend fun getConfig(): ConfigResponse

    /**
     * Not wrapped in ApiResponse: the guest config is read from the Response body itself, not from
     * a data field.
     */
    @GET("guest/comm/config")
    suspend fun getCommConfig(): Response<CommConfigResponse>

    @POST("passport/auth/login")
    suspend fun login(@Body request: LoginRequest): Response<ApiResponse<LoginData>>

    @POST("passport/auth/register")
    suspend fun register(@Body request: LoginRequest): Response<ApiResponse<LoginData>>

    @POST("passport/comm/sendEmailVerify")
    suspend fun sendEmailVerify(@Body request: EmailVerifyRequest): Response<ApiResponse<String>>

    @POST("passport/auth/forget")
    suspend fun resetPassword(@Body request: ResetPasswordRequest): Response<ApiResponse<String>>

    /**
     * Form-encoded, so old_password and new_password go as form fields; token is sent as the whole
     * Authorization value, such as the saved "Bearer …" string.
     */
    @FormUrlEncoded
    @POST("user/changePassword")
    suspend fun changePassword(
        @Header("Authorization") token: String,
        @Field("old_password") oldPassword: String,
        @Field("new_password") newPassword: String,
    ): Response<ApiResponse<String>>

    @GET("user/getSubscribe")
    suspend fun getSubscribe(@Header("Authorization") token: String): Response<ApiResponse<SubscribeData>>

    @GET("user/plan/fetch")
    suspend fun getplans(@Header("Authorization") token: String): Response<ApiResponse<List<PlanData>>>

    @FormUrlEncoded
    @POST("user/order/save")
    suspend fun saveOrder(
        @Header("Authorization") token: String,
        @Field("plan_id") planId: Int,
        @Field("period") period: String,
    ): Response<ApiResponse<String>>

    @GET("user/order/fetch")
    suspend fun getOrders(@Header("Authorization") token: String): Response<ApiResponse<List<OrderData>>>

    /**
     * Unlike saveOrder and checkout, this call sends a serialized CancelOrderRequest body instead
     * of form fields.
     */
    @POST("user/order/cancel")
    suspend fun cancelOrder(
        @Header("Authorization") token: String,
        @Body request: CancelOrderRequest,
    ): Response<ApiResponse<String>>

    @GET("user/order/getPaymentMethod")
    suspend fun getPaymentMethods(@Header("Authorization") token: String): Response<ApiResponse<List<PaymentMethod>>>

    /** Answers the payment page's address. */
    @FormUrlEncoded
    @POST("user/order/checkout")
    suspend fun checkout(
        @Header("Authorization") token: String,
        @Field("trade_no") tradeNo: String,
        @Field("method") method: Int,
    ): Response<ApiResponse<String>>

    /**
     * level is an Int; a ticket submitted from the ticket screen arrives with level 0, as
     * GongdanTest checks.
     */
    @FormUrlEncoded
    @POST("user/ticket/save")
    suspend fun saveTicket(
        @Header("Authorization") token: String,
        @Field("subject") subject: String,
        @Field("level") level: Int,
        @Field("message") message: String,
    ): Response<ApiResponse<String>>

    @GET("user/invite/fetch")
    suspend fun getInvite(@Header("Authorization") token: String): Response<ApiResponse<InviteData>>

    @GET("user/notice/fetch")
    suspend fun getNotices(@Header("Authorization") token: String): NoticesResponse
}
