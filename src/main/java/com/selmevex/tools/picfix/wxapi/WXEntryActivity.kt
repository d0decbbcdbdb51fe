/*
 * Receives WeChat SDK callbacks by passing the activity's launch or new intent to the shared
 * Config.api, which calls back onReq or onResp here. A successful auth response starts a chain:
 * the code is exchanged for a token, the token and login time go to MMKV, then user info is
 * fetched, stored and reported, and the login handler is signalled. Successful share and pay
 * responses only toast or log.
 */
package com.selmevex.tools.picfix.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mmkv.MMKV
import com.selmevex.tools.picfix.config.Config
import com.selmevex.tools.picfix.controller.DataManager
import com.selmevex.tools.picfix.controller.SenEventManager
import com.selmevex.tools.picfix.utils.JLog
import com.selmevex.tools.picfix.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class WXEntryActivity : Activity(), CoroutineScope by MainScope(), IWXAPIEventHandler{

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = Config.api
        if (api==null) {
            finish()
        }

        try {
            // handleIntent calls back into onReq or onResp on this activity.
            api!!.handleIntent(intent,this)
        }catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onNewIntent(intent: Intent) {
        PushAutoTrackHelper.onNewIntent(this, intent)
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent in step with the intent now being handled.
        setIntent(intent)
        api!!.handleIntent(intent, this@WXEntryActivity)
    }

    override fun onReq(req: BaseReq) {
        req.type
        finish()
    }

    override fun onResp(resp: BaseResp) {
        resp.apply {
            // Only errCode 0 counts as success; any other code, or an unlisted type, goes straight
            // to finish with no message.
            if (errCode==0) {
                when (type) {
                    ConstantsAPI.COMMAND_SENDAUTH -> {
                        getAuthSuccess(this)
                    }
                    ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                        ToastUtil.showShort(this@WXEntryActivity,"分享成功")
                        finish()
                    }
                    ConstantsAPI.COMMAND_PAY_BY_WX ->{
                        //启动微信支付的response
                        paySuccess()
                    }
                }
            }
        }
        // Every response ends the activity here, whatever its code or type.
        finish()
    }

    private fun paySuccess() {
        JLog.i("weChat pay success")
    }

    private fun getAuthSuccess(resp: BaseResp) {
        JLog.i("get auth code success")
        // The cast holds because only COMMAND_SENDAUTH responses reach this method.
        val code = (resp as SendAuth.Resp).code
        JLog.i("code = $code")
        getAccessToken(code)
    }

    private fun getAccessToken(code: String) {
        DataManager.getWechatToken(this@WXEntryActivity, code) {
            // Stored as type, a space, then the token, so a type "Bearer" and token "abc" give
            // "Bearer abc".
            Config.CLIENT_TOKEN = "${it.type} ${it.access_token}"
            // 保存登录信息
            MMKV.defaultMMKV()?.encode("client_token", Config.CLIENT_TOKEN)
            MMKV.defaultMMKV()?.encode("login_time", System.currentTimeMillis()) //记录当前登录时间
            getUserInfo()
        }
    }

    private fun getUserInfo() {
        DataManager.getUserInfo {
            Config.USER_ID = it.id
            Config.USER_NAME = it.nickname
            MMKV.defaultMMKV()?.encode("user_info", it)
            SenEventManager.commonEventReport("login", "login_page", "login_success", "wechat_login")
            ToastUtil.showShort(this@WXEntryActivity, "登录成功")
            // Binds the analytics identity to the user id as a string.
            SensorsDataAPI.sharedInstance().login(it.id.toString()) //登录成功回调后调起绑定 ID 接口
            // Nothing is sent when no login handler is set.
            Config.mLoginHandler?.sendEmptyMessage(4096)
            finish()
        }
    }
}
