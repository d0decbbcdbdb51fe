/*
 * Decides what a user may do from the account's daily quota, and runs Alipay payments. Each
 * payment is a chain of DataManager callbacks: create an order, get the pay string for it, then
 * hand that string to the Alipay client on a worker thread. The order number travels down the
 * chain so PayCallback can report it. A one-off payment must return status "9000" to count as
 * paid, while a signing flow is reported as success whatever the client returns.
 */
package com.selmevex.tools.picfix.controller

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.selmevex.tools.picfix.bean.AccountStatus
import com.selmevex.tools.picfix.callback.PayCallback
import com.selmevex.tools.picfix.view.dialog.AdditionDialog
import kotlin.concurrent.thread

/**
 * The membership gate and Alipay payments.
 */
class PayManager private constructor() {
    /** COMMON: no membership; MEMBER: a member with uses left today; MEMBER_NO_TIMES: today's uses spent. */
    enum class Status { COMMON, MEMBER, MEMBER_NO_TIMES }

    /** Answers from the account status (user/vip): none is COMMON, else the daily quota decides. */
    fun checkPay(activity: Activity, result: (Status) -> Unit = {}) {
        // result runs when DataManager's answer arrives, after checkPay has returned.
        DataManager.getAccountStatus { result(status(it)) }
    }

    /** Extra uses from addition packs (times) count once the daily limit is used up. */
    fun status(account: AccountStatus?): Status = when {
        account == null -> Status.COMMON
        // With limit 5: used_today 3 is MEMBER, used_today 5 with times 0 is MEMBER_NO_TIMES, and
        // the same with times 2 is MEMBER again.
        account.used_today < account.limit || account.times > 0 -> Status.MEMBER
        else -> Status.MEMBER_NO_TIMES
    }

    /** A one-off payment: order/create, order/pay/ali, then Alipay's client; success hears the order number. */
    fun doAliPay(activity: Activity, productId: Int, callback: PayCallback) {
        // Each step runs only once the previous answer arrives. The order and the pay string are
        // unwrapped with !!, so they must not be null here.
        DataManager.createOrder(activity, productId) { order ->
            DataManager.alipay(order!!.order_no) { payAlipay(activity, order.order_no, it!!, callback) }
        }
    }

    /**
     * Pay and sign the auto-renewing contract: order/create, order/pay/aliSign, then Alipay's client.
     * Success hears the order number; whether it was paid is the status poll's to find out.
     */
    fun doAliPaySign(activity: Activity, productId: Int, callback: PayCallback) {
        DataManager.createOrder(activity, productId) { order ->
            DataManager.alipaySign(activity, order!!.order_no) { payAlipay(activity, order.order_no, it!!, callback, true) }
        }
    }

    private fun payAlipay(activity: Activity, orderNo: String, orderInfo: String, callback: PayCallback, sign: Boolean = false) {
        // payV2 blocks until the Alipay client returns and shows its loading view because of the
        // true argument. The callback is therefore called on this worker thread.
        thread {
            val result = PayTask(activity).payV2(orderInfo, true)
            // When the payment does not count as paid, the user sees Alipay's memo, or a fixed
            // message when the memo is null or empty.
            if (sign || result["resultStatus"] == "9000") callback.success(orderNo)
            else callback.failed(result["memo"].takeUnless { it.isNullOrEmpty() } ?: "支付未完成")
        }
    }

    /** Offers the addition packs when the server has some. */
    fun showAdditionDialog(activity: Activity) {
        // Nothing is shown for an empty list, and the dialog is not given the list.
        DataManager.getAdditionList { if (it.isNotEmpty()) AdditionDialog(activity).show() }
    }

    companion object {
        private val instance by lazy { PayManager() }

        fun get(): PayManager = instance
    }
}
