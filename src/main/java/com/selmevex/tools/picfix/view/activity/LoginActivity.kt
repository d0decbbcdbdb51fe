/*
 * Every login button is gated by the agreement checkbox. The test dialog chains two DataManager
 * calls, token then user info, storing each in Config and storage before the next, and then sends
 * 4096 to the handler this screen installs in initData; onDestroy removes that handler.
 */
package com.selmevex.tools.picfix.view.activity

import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.config.Config
import com.selmevex.tools.picfix.controller.DataManager
import com.selmevex.tools.picfix.databinding.ALoginBinding
import com.selmevex.tools.picfix.databinding.ActivityBaseBinding
import com.selmevex.tools.picfix.databinding.DialogTestLoginBinding
import com.selmevex.tools.picfix.utils.ToastUtil
import com.selmevex.tools.picfix.view.base.BaseActivity

/**
 * Login: with WeChat (the answer comes back through WXEntryActivity), by phone
 * (PhoneLoginActivity), or with a test account and password. Either way the screen closes when
 * Config.mLoginHandler hears 4096 (login done).
 */
class LoginActivity : BaseActivity() {
    private lateinit var binding: ALoginBinding

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ALoginBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        binding.flWechatLogin.setOnClickListener { ifAgreed { wechatLogin() } }
        binding.flPhoneLogin.setOnClickListener { ifAgreed { startActivity(Intent(this, PhoneLoginActivity::class.java)) } }
        binding.loginTest.setOnClickListener { ifAgreed { showTestLogin() } }
        binding.userAgreement.setOnClickListener { toAgreementPage(0) }
        binding.privacyAgreement.setOnClickListener { toAgreementPage(1) }
    }

    override fun initData() {
        // Runs on the main looper; returning true marks every message handled, and only what 4096
        // closes the screen.
        Config.mLoginHandler = Handler(Looper.getMainLooper()) {
            if (it.what == 4096) finish()
            true
        }
    }

    private fun ifAgreed(action: () -> Unit) {
        // The agreement links are not wrapped, so they open even while the box is unchecked.
        if (binding.agreementCheck.isChecked) action() else ToastUtil.showShort(this, "请阅读并勾选协议")
    }

    private fun wechatLogin() {
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            // A fixed state value is sent with the WeChat auth request.
            state = "picfix_login"
        }
        // sendReq returns false when the request cannot be handed to WeChat, for example when it
        // is not installed.
        if (!Config.api.sendReq(req)) ToastUtil.showShort(this, "请先安装微信")
    }

    private fun showTestLogin() {
        val dialog = Dialog(this, R.style.app_dialog)
        val dialogBinding = DialogTestLoginBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.tvLogin.setOnClickListener {
            val account = dialogBinding.etAccount.text.toString().trim()
            val password = dialogBinding.etPwd.text.toString().trim()
            // With an empty field the dialog stays open so the user can correct it.
            if (account.isEmpty() || password.isEmpty()) {
                ToastUtil.showShort(this, "请输入账号和密码")
                return@setOnClickListener
            }
            dialog.dismiss()
            DataManager.getTokenByPhonePassword(this, account, password) { token ->
                Config.CLIENT_TOKEN = "${token.type} ${token.access_token}"
                storage().encode("client_token", Config.CLIENT_TOKEN)
                storage().encode("login_time", System.currentTimeMillis())
                // Nested so user info is fetched only after the token is stored.
                DataManager.getUserInfo { user ->
                    Config.USER_ID = user.id
                    Config.USER_NAME = user.nickname
                    storage().encode("user_info", user)
                    ToastUtil.showShort(this, "登录成功")
                    Config.mLoginHandler?.sendEmptyMessage(4096)
                }
            }
        }
        dialog.show()
    }

    private fun toAgreementPage(index: Int) {
        startActivity(Intent(this, AgreementActivity::class.java).putExtra("index", index))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so a later 4096 is not sent to the handler of a finished screen.
        Config.mLoginHandler = null
    }
}
