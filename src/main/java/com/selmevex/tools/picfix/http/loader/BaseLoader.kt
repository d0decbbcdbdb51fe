/*
 * Builds and starts the app's HTTP calls, each returning an RxJava Observable of a Response
 * wrapper from RetrofitServiceManager's baseService. The four login methods send a JSON body of
 * device details with a device id kept in MMKV under "uuid". Calls that need a signed-in user pass
 * Config.CLIENT_TOKEN as their first argument. Other calls pass only plain parameters. Objects
 * such as Feedback, VLog and EnhanceParam are serialized whole with GsonUtils.
 */
package com.selmevex.tools.picfix.http.loader

import android.content.Context
import android.os.Build
import android.util.ArrayMap

import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.tencent.mmkv.MMKV
import com.selmevex.tools.picfix.bean.AccountStatus
import com.selmevex.tools.picfix.bean.BaseParam
import com.selmevex.tools.picfix.bean.CustomerService
import com.selmevex.tools.picfix.bean.EnhanceParam
import com.selmevex.tools.picfix.bean.Feedback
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
import com.selmevex.tools.picfix.bean.VLog
import com.selmevex.tools.picfix.bean.Version
import com.selmevex.tools.picfix.config.Config
import com.selmevex.tools.picfix.controller.RetrofitServiceManager
import com.selmevex.tools.picfix.http.response.Response
import com.selmevex.tools.picfix.utils.AppUtil
import com.selmevex.tools.picfix.utils.DeviceUtil
import com.selmevex.tools.picfix.utils.GsonUtils

import io.reactivex.Observable

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Has no state of its own; each call gets the service from RetrofitServiceManager.get() again.
 */
object BaseLoader {


    /**
     * Anonymous login: sends only device details, without code, phone or password, to visitAuth.
     */
    fun getTokenByVisit(context: Context): Observable<Response<Token>> {
        val brand = Build.BRAND
        val model = Build.MODEL
        val release = Build.VERSION.RELEASE
        val mMkv = MMKV.defaultMMKV()
        // A missing key gives null, so the first call makes an id with DeviceUtil.getUUID and
        // stores it, and later calls reuse it. If defaultMMKV() returns null, the id is made again
        // on every call and never saved.
        var uuid = mMkv?.decodeString("uuid")
        if (uuid == null) {
            uuid = DeviceUtil.getUUID(context)
            mMkv?.encode("uuid", uuid)
        }

        // The map goes through GsonUtils.toJson, so each put becomes one JSON field. The os field
        // joins a prefix with the release, so release "13" is sent as "Android 13".
        val content=GsonUtils.toJson(ArrayMap<String,Any>().apply {
            put("brand",brand)
            put("channel",AppUtil.getChannel(context))
            put("device_id",uuid)
            put("device_mode",model)
            put("os","Android $release")
            put("is_client",true)
            put("oaid",DeviceIdentifier.getOAID(context))
        })

        // Every JSON body in this object uses this same UTF-8 JSON media type.
        val body = content.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return RetrofitServiceManager.get().baseService.visitAuth(body)
    }

    /**
     * Same device body as getTokenByVisit plus the code argument, sent to wechatAuth.
     */
    fun getTokenByWechat(context: Context,code:String): Observable<Response<Token>> {
        val brand = Build.BRAND
        val model = Build.MODEL
        val release = Build.VERSION.RELEASE
        val mMkv = MMKV.defaultMMKV()
        var uuid = mMkv?.decodeString("uuid")
        if (uuid == null) {
            uuid = DeviceUtil.getUUID(context)
            mMkv?.encode("uuid", uuid)
        }

        val content=GsonUtils.toJson(ArrayMap<String,Any>().apply {
            put("brand",brand)
            put("channel",AppUtil.getChannel(context))
            put("code",code)
            put("device_id",uuid)
            put("device_mode",model)
            put("os","Android $release")
            put("is_client",true)
            put("oaid",DeviceIdentifier.getOAID(context))
        })


        val body = content.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return RetrofitServiceManager.get().baseService.wechatAuth(body)
    }

    /**
     * Device body plus phone, the SMS code and a fixed phone_code, sent to getTokenByPhoneCode.
     * The code is meant to come after a getPhoneCode call for the same phone.
     */
    fun getTokenByPhoneCode(context: Context,phone:String,code:String): Observable<Response<Token>> {
        val brand = Build.BRAND
        val model = Build.MODEL
        val release = Build.VERSION.RELEASE
        val mMkv = MMKV.defaultMMKV()
        var uuid = mMkv?.decodeString("uuid")
        if (uuid == null) {
            uuid = DeviceUtil.getUUID(context)
            mMkv?.encode("uuid", uuid)
        }

        val content=GsonUtils.toJson(ArrayMap<String,Any>().apply {
            put("brand",brand)
            put("channel",AppUtil.getChannel(context))
            put("code",code)
            put("device_id",uuid)
            put("device_mode",model)
            put("os","Android $release")
            put("is_client",true)
            put("oaid",DeviceIdentifier.getOAID(context))
            put("phone",phone)
            // Every phone call in this object sends this same fixed value, so the caller passes
            // only the local number.
            put("phone_code","+86")
        })


        val body = content.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return RetrofitServiceManager.get().baseService.getTokenByPhoneCode(body)
    }

    /**
     * Same body as the phone-code login, but with a password field in place of code.
     */
    fun getTokenByPassword(context: Context,phone:String,password:String): Observable<Response<Token>> {
        val brand = Build.BRAND
        val model = Build.MODEL
        val release = Build.VERSION.RELEASE
        val mMkv = MMKV.defaultMMKV()
        var uuid = mMkv?.decodeString("uuid")
        if (uuid == null) {
            uuid = DeviceUtil.getUUID(context)
            mMkv?.encode("uuid", uuid)
        }

        val content=GsonUtils.toJson(ArrayMap<String,Any>().apply {
            put("brand",brand)
            put("channel",AppUtil.getChannel(context))
            put("password",password)
            put("device_id",uuid)
            put("device_mode",model)
            put("os","Android $release")
            put("is_client",true)
            put("oaid",DeviceIdentifier.getOAID(context))
            put("phone",phone)
            put("phone_code","+86")
        })

        val body = content.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return RetrofitServiceManager.get().baseService.getTokenByPassword(body)

    }



    /**
     * Sends only the current client token; the server decides which user is returned.
     */
    fun getUserInfo(): Observable<Response<UserInfo>> {
        return RetrofitServiceManager.get().baseService.getUserInfo(Config.CLIENT_TOKEN)
    }

    /**
     * Asks the server to send a code to the phone, with the same fixed phone_code as the logins.
     * The Boolean shows whether it was accepted.
     */
    fun getPhoneCode(phone: String):Observable<Response<Boolean>>{
        val content=GsonUtils.toJson(ArrayMap<String,Any>().apply {
            put("phone",phone)
            put("phone_code","+86")
        })
        val body = content.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return RetrofitServiceManager.get().baseService.getPhoneCode(body)
    }

    /**
     * The whole Feedback object becomes the JSON body, so its field names are the wire names.
     */
    fun feedback(feedback: Feedback):Observable<Response<Boolean>>{
        val body = GsonUtils.toJson(feedback).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return RetrofitServiceManager.get().baseService.feedback(Config.CLIENT_TOKEN,body)
    }

    fun getTrades(): Observable<Response<List<Order>>> {
        return RetrofitServiceManager.get().baseService.getTrades(Config.CLIENT_TOKEN)
    }

    fun getUsages(): Observable<Response<List<Usage>>> {
        return RetrofitServiceManager.get().baseService.getUsages(Config.CLIENT_TOKEN)
    }

    fun getAccountStatus():Observable<Response<AccountStatus>>{
        return RetrofitServiceManager.get().baseService.getStatus(Config.CLIENT_TOKEN)
    }

    /**
     * Reports one usage by name; getUsages reads the list back.
     */
    fun usagePost(name:String):Observable<Response<Boolean>> {
        val body = GsonUtils.toJson(ArrayMap<String,Any>().apply {
            put("name",name)
        }).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return RetrofitServiceManager.get().baseService.usage(Config.CLIENT_TOKEN,body)
    }

    /**
     * Makes an order for a product id, such as one taken from getProductList. The OrderParam that
     * comes back holds the order number that the payment calls take.
     */
    fun createOrder(productId:Int):Observable<Response<OrderParam>>{
        val body = GsonUtils.toJson(ArrayMap<String,Any>().apply {
            put("product_id",productId)
        }).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return RetrofitServiceManager.get().baseService.createOrder(Config.CLIENT_TOKEN,body)
    }

    /**
     * aliPay and aliPaySign send the same body (order_no and is_mobile true) to different
     * endpoints, and each returns a String.
     */
    fun aliPay(orderSn:String):Observable<Response<String>>{
        val body = GsonUtils.toJson(ArrayMap<String,Any>().apply {
            put("order_no",orderSn)
            put("is_mobile",true)
        }).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return RetrofitServiceManager.get().baseService.aliPay(Config.CLIENT_TOKEN,body)
    }

    fun aliPaySign(orderSn:String):Observable<Response<String>>{
        val body = GsonUtils.toJson(ArrayMap<String,Any>().apply {
            put("order_no",orderSn)
            put("is_mobile",true)
        }).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return RetrofitServiceManager.get().baseService.aliPaySign(Config.CLIENT_TOKEN,body)
    }

    /**
     * The order number goes as a plain argument with no JSON body, so a payment can be checked
     * after it is made.
     */
    fun getPayStatus(orderSn:String):Observable<Response<PayStatus>>{
        return RetrofitServiceManager.get().baseService.getPayStatus(Config.CLIENT_TOKEN,orderSn)
    }

    /**
     * No token is sent, so the list can load before login. Platform and channel are plain Int
     * values.
     */
    fun getProductList(platform: Int,channel:Int):Observable<Response<List<Server>>>{
       return  RetrofitServiceManager.get().baseService.getProductList(platform,channel)
    }

    fun getAdditionList(platform: Int):Observable<Response<List<Server>>>{
        return RetrofitServiceManager.get().baseService.getAdditionList(platform)
    }

    fun getReviewList():Observable<Response<List<Review>>>{
        return RetrofitServiceManager.get().baseService.getReviewList()
    }

    /**
     * Sends a VLog without a client token, so logs can be sent before login.
     */
    fun addLog(log: VLog):Observable<Response<Boolean>>{
        val body= GsonUtils.toJson(log).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return RetrofitServiceManager.get().baseService.addLog(body)
    }

    /**
     * Gets the OssParam, which holds upload details for the current token.
     */
    fun getOssToken():Observable<Response<OssParam>>{
        return RetrofitServiceManager.get().baseService.getOSSToken(Config.CLIENT_TOKEN)
    }

    fun getCustomerServiceList():Observable<Response<List<CustomerService>>>{
        return RetrofitServiceManager.get().baseService.getCustomerServiceList()
    }

    /**
     * Starts an enhance job from the serialized EnhanceParam. The String result is then passed to
     * getEnhanceResult as taskId.
     */
    fun imageEnhance(param: EnhanceParam): Observable<Response<String>> {
        val body = GsonUtils.toJson(param).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return RetrofitServiceManager.get().baseService.imageEnhance(Config.CLIENT_TOKEN,body)
    }

    /**
     * Asks for the state or result of one enhance job, by the taskId string.
     */
    fun getEnhanceResult(taskId:String):Observable<Response<String>>{
        return RetrofitServiceManager.get().baseService.getEnhanceResult(Config.CLIENT_TOKEN,taskId)
    }

    /**
     * Paged: page and size pass through unchanged. getMessages below uses another endpoint and
     * returns Notification items.
     */
    fun getMessageList(page:Int,size:Int):Observable<Response<BaseParam<Message>>>{
        return RetrofitServiceManager.get().baseService.getMessageList(Config.CLIENT_TOKEN,page,size)
    }

    fun getUnreadMessageCount():Observable<Response<Int>>{
        return RetrofitServiceManager.get().baseService.getUnreadMessageCount(Config.CLIENT_TOKEN)
    }

    /**
     * Sends the platform and the current version string, and the server answers with Version data.
     */
    fun getVersion(platform:Int,version:String):Observable<Response<Version>>{
        return RetrofitServiceManager.get().baseService.getVersion(platform,version)
    }


    fun getMessages(page: Int, size: Int):Observable<Response<BaseParam<Notification>>>{
        return RetrofitServiceManager.get().baseService.getMessages(Config.CLIENT_TOKEN,page,size)
    }

    fun getUnreadMessagesCount():Observable<Response<Int>>{
        return RetrofitServiceManager.get().baseService.getUnReadMessagesCount(Config.CLIENT_TOKEN)
    }

    /**
     * Takes no arguments beyond the client token and returns whether the server accepted the
     * request.
     */
    fun aliPayUnregister():Observable<Response<Boolean>>{
        return RetrofitServiceManager.get().baseService.aliPayUnregister(Config.CLIENT_TOKEN)
    }

}
