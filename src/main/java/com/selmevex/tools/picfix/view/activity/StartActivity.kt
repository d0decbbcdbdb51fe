/*
 * Runs the splash screen. It restores a stored session, records the install channel, and sends the
 * user to MainActivity after a two-second timer. The timer starts only after the service terms are
 * accepted: on later launches it starts straight away, and on the first launch it starts once
 * AgreementActivity returns result code 1. Result code 2 stores a refusal and goes to MainActivity
 * without waiting. All state is read from and written to the default MMKV store.
 */
package com.selmevex.tools.picfix.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer

import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.bugly.Bugly
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.selmevex.tools.picfix.bean.UserInfo
import com.selmevex.tools.picfix.config.Config
import com.selmevex.tools.picfix.controller.SenEventManager
import com.selmevex.tools.picfix.databinding.ActivityBaseBinding
import com.selmevex.tools.picfix.databinding.ActivitySplashBinding
import com.selmevex.tools.picfix.utils.AppUtil
import com.selmevex.tools.picfix.utils.JLog
import com.selmevex.tools.picfix.view.base.BaseActivity

@Suppress("DEPRECATION")
class StartActivity : BaseActivity() {

    private lateinit var binding: ActivitySplashBinding
    /**
     * Default MMKV store; it is used for the agreement flag, the session, and the channel id.
     */
    private val kv = MMKV.defaultMMKV()
    /**
     * Created by initTimer at the start of initData. onActivityResult and onDestroy both use it,
     * so it must exist before either runs.
     */
    private lateinit var timer: CountDownTimer

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivitySplashBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        // When the launch only brings an existing task to the front, the splash closes so it is
        // not shown again on top of it.
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish()
        }
    }

    override fun initData() {
        // The timer is created first because both branches below, and onActivityResult, may start
        // it.
        initTimer()
        val serviceAgreed = kv.decodeBool("service_agree",false)
        // Once the terms are accepted, analytics start on every launch, before the stored user
        // logs in to them.
        if (serviceAgreed) initSensors()
        initUserInfo()
        if (!serviceAgreed) {
            val intent =  Intent(this,AgreementActivity::class.java)
            // Passes index 3 to AgreementActivity; the reply arrives in onActivityResult as a
            // result code, not as data.
            intent.putExtra("index",3)
            startActivityForResult(intent, 1)
        } else {
            initUmeng()
            timer.start()
        }
    }

    private fun initTimer(){
        // Runs for 2000 ms in total. Ticks every 500 ms are ignored, so the only effect is jumpTo
        // when the timer finishes.
        timer = object : CountDownTimer(2000, 500) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                jumpTo()
            }
        }
    }
    
    private fun initUserInfo(){
        // The session is restored only when both the token and the user info are stored; if either
        // is missing, the Config fields keep their defaults.
        val info = kv.decodeParcelable("user_info", UserInfo::class.java)
        val mToken = kv.decodeString("client_token")
        if( mToken != null && info !=null){
            Config.CLIENT_TOKEN = mToken
            Config.USER_ID = info.id
            Config.USER_NAME = info.nickname
            // The numeric user id is passed as a string, both as the analytics login id and as the
            // Bugly device id.
            SensorsDataAPI.sharedInstance().login(info.id.toString())
            initBugly(info.id.toString())
        }
        JLog.i("channelName = "+Config.getChannelName(AppUtil.getChannel(this)))
        val channelId = kv.decodeInt("channel_id",-1)
        // -1 means no channel has been stored yet. On the first launch the app's channel is saved
        // and reported once; on later launches the stored value is copied into Config.CHANNEL_ID.
        if (channelId == -1){
            kv.encode("channel_id",AppUtil.getChannel(this))
            SenEventManager.onceReport("cur_channel",Config.getChannelName(AppUtil.getChannel(this)))
        }else{
            Config.CHANNEL_ID = channelId
        }
    }

    private fun initBugly(uid : String){
        val userStrategy = CrashReport.UserStrategy(applicationContext)
        userStrategy.setDeviceID(uid)
        userStrategy.setDeviceModel(Build.MODEL)
        Bugly.init(applicationContext, Config.BUGLY_APPID, false,userStrategy)
    }

    /**
     * Finishing after starting MainActivity removes the splash from the back stack.
     */
    private fun jumpTo(){
        val intent = Intent()
        intent.setClass(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    @SuppressLint("WrongConstant")
    private fun initSensors(){
        val saConfigOptions = SAConfigOptions("https://analysis.example/sa?project=production&token=SENSORS_TOKEN_PLACEHOLDER")
        // Automatic tracking covers clicks, app start and end, and screen views; the SDK's own
        // logging is turned off.
        saConfigOptions.setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_CLICK
                or SensorsAnalyticsAutoTrackEventType.APP_START
                or SensorsAnalyticsAutoTrackEventType.APP_END
                or SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN)
                .enableLog(false)
        SensorsDataAPI.startWithConfigOptions(this, saConfigOptions)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked. Codes other than 1 and 2 change nothing and leave the
        // splash waiting.
        if (resultCode == 1){
            kv.encode("service_agree", true)
            initUmeng()
            initSensors()
            initTTAdSdk()
            timer.start()
        }

        if (resultCode == 2){
            kv.encode("service_agree", false)
            jumpTo()
        }
    }

    private fun initUmeng(){

    }

    private fun initTTAdSdk(){

    }

    private fun initTTAd(){

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a pending onFinish from starting MainActivity after this activity is
        // gone.
        timer.cancel()
        // Removes any child views still held in the splash container.
        binding.splashContainer.removeAllViews()
    }
}
