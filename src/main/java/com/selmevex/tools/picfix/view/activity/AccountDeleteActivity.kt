/*
 * Inflates into the base layout and does all its work in the confirm button's listener.
 */
package com.selmevex.tools.picfix.view.activity

import com.selmevex.tools.picfix.config.Config
import com.selmevex.tools.picfix.databinding.ActivityBaseBinding
import com.selmevex.tools.picfix.databinding.DAccountDeleteBinding
import com.selmevex.tools.picfix.utils.ToastUtil
import com.selmevex.tools.picfix.view.base.BaseActivity

/**
 * Closing the account on this device: after the user agrees to the notice, the stored session is
 * removed (the server offers no deletion call) and the me tab is told to refresh.
 */
class AccountDeleteActivity : BaseActivity() {
    private lateinit var binding: DAccountDeleteBinding

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = DAccountDeleteBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.pwdTitle.text = "注销后，本设备上的登录信息将被清除，会员权益与使用记录无法找回。"
        binding.ok.setOnClickListener {
            // The agreement check comes first, so nothing is cleared unless the box is ticked.
            if (!binding.radioAgree.isChecked) {
                ToastUtil.showShort(this, "请阅读并同意注销须知")
                return@setOnClickListener
            }
            // Both the in-memory session fields and the three stored keys are cleared, so the
            // logout also holds after a restart.
            Config.USER_ID = 0
            Config.USER_NAME = ""
            Config.CLIENT_TOKEN = ""
            storage().remove("user_info")
            storage().remove("client_token")
            storage().remove("login_time")
            // With Config.mMineHandler null no message is sent, and the screen still shows its
            // toast and closes.
            Config.mMineHandler?.sendEmptyMessage(4097)
            ToastUtil.showShort(this, "已清除本机账号信息")
            finish()
        }
    }

    override fun initData() {
    }
}
