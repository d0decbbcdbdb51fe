/*
 * Shows the account's current subscription and lets the user cancel its automatic renewal. Every
 * time the screen resumes, `DataManager.getAccountStatus` is called again and its callback fills
 * the subscription panel. The cancel button runs `checkLogin` and then a confirmation
 * `HintDialog`. If the user confirms, `DataManager.alipayUnregister` is called, and on success the
 * same status load runs again.
 */
package com.selmevex.tools.picfix.view.activity

import android.view.View
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.controller.DataManager
import com.selmevex.tools.picfix.databinding.ActivityBaseBinding
import com.selmevex.tools.picfix.databinding.ActivitySubscribeBinding
import com.selmevex.tools.picfix.utils.AppUtil
import com.selmevex.tools.picfix.utils.ToastUtil
import com.selmevex.tools.picfix.view.base.BaseActivity
import com.selmevex.tools.picfix.view.dialog.HintDialog

class SubscribeActivity : BaseActivity() {
    /**
     * Assigned in `getViewBinding`; reading it before that call throws, because it is `lateinit`.
     */
    private lateinit var binding: ActivitySubscribeBinding

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        // Passing `true` attaches the inflated layout to `baseBinding.flBase`, so this screen
        // renders inside the base activity's frame.
        binding = ActivitySubscribeBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.includeTitle.ivBack.setOnClickListener {
            finish()
        }
        binding.tvUnregister.setOnClickListener {
            unregister()
        }
    }

    override fun initData() {
        binding.includeTitle.titleName.text = getString(R.string.subscribe_title)
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in `initData` refreshes the panel each time the user returns to
        // this screen.
        loadSubscribeInfo()
    }

    internal fun loadSubscribeInfo() {
        DataManager.getAccountStatus {
            // A null status hides the whole panel and returns early, so none of the fields below
            // are written.
            if (null == it) {
                ToastUtil.show(this, "还未订阅")
                binding.flSubscribe.visibility = View.GONE
                return@getAccountStatus
            }
            binding.flSubscribe.visibility = View.VISIBLE
            //过期日期
            binding.tvSubscribeDate.text =
                AppUtil.timeStamp2Date(it.expires_date, "")

            // Only status 1 shows the cancel button and the next charge date and price. Every
            // other status hides the button and shows placeholder text, so cancelling is reachable
            // only while status is 1.
            if (it.status == 1) {
                binding.tvUnregister.visibility = View.VISIBLE
                //下次扣费日期
                binding.tvNextDate.text = AppUtil.timeStamp2Date(it.renewal_date, "")
                //下次扣费价格
                binding.tvNextPrice.text = "¥" + it.price
            } else {
                binding.tvUnregister.visibility = View.GONE
                //下次扣费日期
                binding.tvNextDate.text = "无"
                //下次扣费价格
                binding.tvNextPrice.text = "无"
            }

            //当前订阅状态
            when (it.status) {
                // No `else` branch: a status outside 1–5 leaves `tvStatus` with whatever text it
                // already had.
                1 ->
                    //订阅中
                    binding.tvStatus.text = "订阅中"

                2 ->
                    //已暂停
                    binding.tvStatus.text = "已暂停"

                3 ->
                    //已取消
                    binding.tvStatus.text = "已取消"

                4 ->
                    //已过期
                    binding.tvStatus.text = "已过期"

                5 ->
                    //已退款
                    binding.tvStatus.text = "已退款"
            }
            //订阅周期
            when (it.period_type) {
                // A `period_type` other than 2, 3 or 4 leaves the subscription name unchanged.
                2 ->
                    //包月
                    binding.tvSubscribeName.text = "连续包月管理"

                3 ->
                    //包季
                    binding.tvSubscribeName.text = "连续包季管理"

                4 ->
                    //包年
                    binding.tvSubscribeName.text = "连续包年管理"
            }

            //订阅渠道
            when (it.pay_type) {
                // A `pay_type` other than 2 or 3 leaves the channel icon and name as they were.
                2 ->
                    binding.apply {
                        ivQd.setImageResource(R.drawable.alipay)
                        tvQdName.text = "支付宝"
                    }
                3 ->
                    binding.apply {
                        ivQd.setImageResource(R.drawable.apple)
                        tvQdName.text = "苹果"
                    }
            }
        }
    }

    private fun unregister() {
        // The dialog is built inside the block given to `checkLogin`, so it appears only if that
        // block is invoked.
        checkLogin {
            HintDialog(
                this,
                "提示",
                "解约后您的高级会员权限将会在会员到期后取消",
                false,
                "确认放弃",
                "我再想想"
            ) { dialog, type ->
                dialog.cancel()
                // Only `Type.Left` starts the unregister call; any other choice just closes the
                // dialog.
                when (type) {
                    HintDialog.Type.Left -> {
                        DataManager.alipayUnregister {
                            // A false result shows nothing. On true, reloading the status hides
                            // the cancel button once the status is no longer 1.
                            if (it) {
                                ToastUtil.show(this, "解约成功")
                                loadSubscribeInfo()
                            }
                        }
                    }

                    else -> {

                    }
                }

            }
        }
    }
}
