/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps to one relative path
 * resolved against the Retrofit base URL, and each returns an RxJava Observable whose item is a
 * Response envelope around the typed payload. Request bodies arrive as prebuilt OkHttp RequestBody
 * objects, so encoding is left to callers. The auth calls take no token, and four of them yield a
 * Token; account, order, image and message calls take the token string as the Authorization
 * header. With Retrofit's RxJava adapter, the request is sent only when the Observable is
 * subscribed.
 */
package com.selmevex.tools.picfix.http.request

import com.selmevex.tools.picfix.bean.AccountStatus
import com.selmevex.tools.picfix.bean.BaseParam
import com.selmevex.tools.picfix.bean.CustomerService
import com.selmevex.tools.picfix.bean.Message
import com.selmevex.tools.picfix.bean.Notification
import com.selmevex.tools.picfix.bean.Order
import com.selmevex.tools.picfix.bean.OrderParam
import com.selmevex.tools.picfix.bean.OssParam
import com.selmevex.tools.picfix.bean.PayStatus
import com.selmevex.tools.picfix.bean.Review
import com.selmevex.tools.picfix.bean.Server
import com.selmevex.tools.picfix.bean.Token
import com.selmevex.tools.picfix.bean.Usage
import com.selmevex.tools.picfix.bean.UserInfo
import com.selmevex.tools.picfix.bean.Version
import com.selmevex.tools.picfix.bean.WechatPayParam
import com.selmevex.tools.picfix.http.response.Response
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface BaseService {
    /**
     * A public listing with no Authorization header, like product/reviews and product/addition.
     */
    @GET("customerService/accounts")
    fun getCustomerServiceList(): Observable<Response<List<CustomerService>>>

    @POST("auth/phone/smscode")
    fun getPhoneCode(@Body body: RequestBody): Observable<Response<Boolean>>

    @POST("auth/login/phone/code")
    fun getTokenByPhoneCode(@Body body: RequestBody): Observable<Response<Token>>

    @POST("auth/login/phone")
    fun getTokenByPassword(@Body body: RequestBody): Observable<Response<Token>>

    @GET("user/trades")
    fun getTrades(@Header("Authorization") token: String): Observable<Response<List<Order>>>

    @GET("user/usages")
    fun getUsages(@Header("Authorization") token: String): Observable<Response<List<Usage>>>

    @GET("product/reviews")
    fun getReviewList(): Observable<Response<List<Review>>>

    @POST("user/feedback")
    fun feedback(@Header("Authorization") token: String, @Body body: RequestBody): Observable<Response<Boolean>>

    @GET("user/vip")
    fun getStatus(@Header("Authorization") token: String): Observable<Response<AccountStatus>>

    /**
     * Posts with no body, so only the Authorization header identifies the account.
     */
    @POST("user/vip/unsign")
    fun aliPayUnregister(@Header("Authorization") token: String): Observable<Response<Boolean>>

    @GET("product/addition")
    fun getAdditionList(@Query("platform") platform: Int): Observable<Response<List<Server>>>

    /**
     * Shares its path with imageEnhance and differs only by HTTP method. This GET is keyed by the
     * task_id query, and its payload is a plain String.
     */
    @GET("image/process/enhance")
    fun getEnhanceResult(
        @Header("Authorization") token: String,
        @Query("task_id") taskId: String
    ): Observable<Response<String>>

    @POST("image/process/enhance")
    fun imageEnhance(
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ): Observable<Response<String>>

    /**
     * "platform" is the same query key getAdditionList sends; "channel" carries AppUtil.getChannel.
     */
    @GET("product")
    fun getProductList(
        @Query("platform") platform: Int,
        @Query("channel") channel: Int
    ): Observable<Response<List<Server>>>

    @GET("app/version")
    fun getVersion(@Query("platform_type") type: Int, @Query("version") version: String): Observable<Response<Version>>

    /**
     * Looks up payment state by the order_no query rather than by a request body.
     */
    @GET("order/pay/status")
    fun getPayStatus(
        @Header("Authorization") token: String,
        @Query(
            "order_no"
        ) orderNo: String
    ): Observable<Response<PayStatus>>

    @GET("oss/token")
    fun getOSSToken(@Header("Authorization") token: String): Observable<Response<OssParam>>

    /**
     * The two Alipay calls return a String payload, while wechatPay returns a structured
     * WechatPayParam; all three need the Authorization header.
     */
    @POST("order/pay/ali")
    fun aliPay(@Header("Authorization") token: String, @Body body: RequestBody): Observable<Response<String>>

    @POST("order/pay/aliSign")
    fun aliPaySign(@Header("Authorization") token: String, @Body body: RequestBody): Observable<Response<String>>

    @POST("order/pay/wechat")
    fun wechatPay(@Header("Authorization") token: String, @Body body: RequestBody): Observable<Response<WechatPayParam>>

    @POST("order/create")
    fun createOrder(@Header("Authorization") token: String, @Body body: RequestBody): Observable<Response<OrderParam>>

    @POST("user/usage")
    fun usage(@Header("Authorization") token: String, @Body body: RequestBody): Observable<Response<Boolean>>

    @GET("user")
    fun getUserInfo(@Header("Authorization") token: String): Observable<Response<UserInfo>>

    @POST("auth/visitor")
    fun visitAuth(@Body body: RequestBody): Observable<Response<Token>>

    @POST("auth/login/wechat")
    fun wechatAuth(@Body body: RequestBody): Observable<Response<Token>>

    /**
     * getMessageList and getMessages hit the same path with the same page and size queries. Only
     * the element type the JSON is parsed into differs: Message here and Notification below.
     */
    @GET("message")
    fun getMessageList(@Header("Authorization") token: String, @Query("page") page: Int, @Query("size") size: Int):
            Observable<Response<BaseParam<Message>>>

    @GET("message")
    fun getMessages(@Header("Authorization") token: String, @Query("page") page: Int, @Query("size") size: Int):
            Observable<Response<BaseParam<Notification>>>

    @GET("message/unreadCount")
    fun getUnReadMessagesCount(@Header("Authorization") token: String): Observable<Response<Int>>

    /**
     * Same path as getUnReadMessagesCount, but the token may be null, in which case Retrofit
     * leaves the Authorization header out instead of sending it.
     */
    @GET("message/unreadCount")
    fun getUnreadMessageCount(@Header("Authorization") token: String?): Observable<Response<Int>>

    /**
     * Posts a log entry without any Authorization header, so the caller needs no token.
     */
    @POST("log/add")
    fun addLog(
        @Body body: RequestBody
    ): Observable<Response<Boolean>>

}
