/*
 * Handles sign-in by phone number. The user requests an SMS code, then submits the number and code
 * for a token; after that, user info is fetched and the screen closes. A resend countdown lives in
 * `times` and is saved under "phone_code_counter", so reopening the screen resumes it. A count of
 * 60 means no countdown is running. Every sign-in route ends in loadUserInfo. initData must build
 * `timer` before getCode or onDestroy use it.
 */
package com.selmevex.tools.picfix.view.activity

import android.content.Intent
import android.os.CountDownTimer
import androidx.activity.OnBackPressedCallback
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.mmkv.MMKV
import com.selmevex.tools.picfix.config.Config
import com.selmevex.tools.picfix.controller.DataManager
import com.selmevex.tools.picfix.controller.SenEventManager
import com.selmevex.tools.picfix.databinding.APhoneLoginBinding
import com.selmevex.tools.picfix.databinding.ActivityBaseBinding
import com.selmevex.tools.picfix.utils.ToastUtil
import com.selmevex.tools.picfix.view.base.BaseActivity

/** PhoneLoginActivity
 * @Description 手机号登录界面
 */
class PhoneLoginActivity: BaseActivity() {
    private lateinit var binding: APhoneLoginBinding

    /** 验证码重发计时器 */
    private var times = 60
    /**
     * Built by initTimer; its length comes from the saved count at build time.
     */
    private lateinit var timer: CountDownTimer

    /**
     * Inflates the layout into the base frame and attaches it, so the views are reachable through
     * `binding`.
     */
    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = APhoneLoginBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvGetCode.setOnClickListener {
            getCode()
        }
        binding.login.setOnClickListener {
            login()
        }
        // Skips the code check and signs in with the fixed account that testLogin uses.
        binding.loginTest.setOnClickListener {
            testLogin()
        }
        binding.userAgreement.setOnClickListener {
            toAgreementPage(0)
        }
        binding.privacyAgreement.setOnClickListener {
            toAgreementPage(1)
        }
    }

    override fun initData() {
        SenEventManager.commonEventReport("page_view", "login_page")
        initTimer()
        // Pressing back only closes the screen, the same as the back icon.
        onBackPressedDispatcher.addCallback(object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleOnBackPressedTask()
            }
        })
    }

    /**
     * Reads the saved count, or 60 if none is saved, and builds a matching timer.
     */
    private fun initTimer() {
        times = storage().decodeInt("phone_code_counter",60)
        // The duration is the seconds left; a saved 25 gives 25,000 ms with one tick per second.
        timer = object : CountDownTimer(times * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Each tick lowers the count by one, shows it on the button and saves it, so
                // leaving mid-countdown keeps the remainder.
                times--
                binding.tvGetCode.text = "${times}s"
                storage().encode("phone_code_counter", times)
            }

            // The reset to 60 marks the countdown as finished, which re-enables getCode.
            override fun onFinish() {
                binding.tvGetCode.text = "获取验证码"
                times = 60
                storage().encode("phone_code_counter", times)
            }
        }

        // Starts the timer only if an earlier countdown was cut short; a fresh screen with 60
        // stays idle.
        if (times != 60) {
            timer.start()
        }
    }

    /**
     * 获取验证码
     */
    private fun getCode() {
        // Taps during a running countdown are ignored.
        if (times != 60) {
            return
        }
        if (!binding.agreementCheck.isChecked) {
            ToastUtil.showShort(this, "请阅读并勾选协议")
            return
        }
        val phoneNumber = binding.etPhoneNumber.text.toString().trim()
        // Accepts only exactly 11 characters; a 10-digit entry is rejected.
        if (phoneNumber.isEmpty() || phoneNumber.length != 11) {
            ToastUtil.showShort(this, "请输入完整手机号")
            return
        }
        // Starts the countdown only when the request reports success, so a failed send can be
        // retried at once.
        DataManager.getPhoneCode(phoneNumber) {
            if (it) {
                // A new full countdown: one built when the screen reopened lasts only what was left.
                initTimer()
                timer.start()
            }
        }
    }

     /**
     * 通过手机验证码和手机号登录
     */
    private fun login() {
        // All checks and the token request run inside the block given to requestPermission.
        requestPermission {
            if (!binding.agreementCheck.isChecked) {
                ToastUtil.showShort(this, "请阅读并勾选协议")
                return@requestPermission
            }

            SenEventManager.commonEventReport("click", "login_page", "login_btn", "wechat_login")
            val phoneNumber = binding.etPhoneNumber.text.toString().trim()
            val code = binding.etCode.text.toString().trim()
            if (phoneNumber.isEmpty() || phoneNumber.length != 11) {
                ToastUtil.showShort(this, "请输入完整手机号")
                return@requestPermission
            }
            if (code.isEmpty()) {
                ToastUtil.showShort(this, "请输入验证码")
                return@requestPermission
            }

            /** 测试账号 手机号：13111111111 密码：123456 */
            if (phoneNumber == "13111111111" && code == "123456") {
                testLogin()
                return@requestPermission
            }

            // The token becomes the header value in Config, and is saved with the login time so
            // later launches can reuse it.
            DataManager.getTokenByPhoneCode(this, phoneNumber, code) {
                // Joins type and token with a space, e.g. "Bearer" and "abc" give "Bearer abc".
                val clientToken = "${it.type} ${it.access_token}"
                Config.CLIENT_TOKEN = clientToken
                MMKV.defaultMMKV()?.encode("client_token", clientToken)
                MMKV.defaultMMKV()?.encode("login_time", System.currentTimeMillis())
                loadUserInfo()
            }
        }
    }

    /**
     * 测试登录
     */
    private fun testLogin() {
        DataManager.getTokenByPhonePassword(this@PhoneLoginActivity, "13111111111", "123456") {
            val clientToken = "${it.type} ${it.access_token}"
            Config.CLIENT_TOKEN = clientToken
            MMKV.defaultMMKV()?.encode("client_token", clientToken)
            MMKV.defaultMMKV()?.encode("login_time", System.currentTimeMillis())
            loadUserInfo()
        }
    }

    /**
     * Runs only after a token is set; it stores the user's id, name and full record, then signals
     * mLoginHandler with 4096 if one is registered.
     */
    internal fun loadUserInfo() {
        DataManager.getUserInfo {
            Config.USER_ID = it.id
            Config.USER_NAME = it.nickname
            MMKV.defaultMMKV()?.encode("user_info", it)
            SenEventManager.commonEventReport(
                "login",
                "login_page",
                "login_success",
                "wechat_login"
            )
            ToastUtil.showShort(this@PhoneLoginActivity, "登录成功")
            // Ties later analytics events to this user's id.
            SensorsDataAPI.sharedInstance().login(it.id.toString())
            if (Config.mLoginHandler != null) {
                Config.mLoginHandler.sendEmptyMessage(4096)
            }
            finish()
        }
    }

    /**
     * 前往协议页面
     */
    private fun toAgreementPage(index: Int) {
        // The index picks the document: 0 for the user agreement, 1 for the privacy policy.
        startActivity(Intent(this, AgreementActivity::class.java).putExtra("index", index))
    }

    /** 系统返回键处理事务 */
    private fun handleOnBackPressedTask() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks, which would otherwise keep writing to the views and storage after
        // the screen is gone.
        timer.cancel()
    }
}
