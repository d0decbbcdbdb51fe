/*
 * Picks a title and body from type and shows the dialog straight from init, so constructing the
 * object is enough to display it. Cancel only dismisses; onAgree runs from the positive button
 * alone.
 */
package com.selmevex.tools.picfix.view.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * The short form of a membership agreement, shown as soon as it is built: 1 the membership service
 * agreement, 2 the auto-renewal agreement and how to cancel it, 3 the auto-renewal rules agreed to
 * before paying for a renewing plan. onAgree runs on "同意" (type 3) or "查看全文" (the others).
 */
class TermsDialog(activity: Activity, type: Int, onAgree: () -> Unit) {
    init {
        // Any type other than 1 or 2 gets the renewal-rules text. The button label tests type == 3
        // by itself, though, so type 0 or 5 shows those rules with a "查看全文" button.
        val (title, text) = when (type) {
            1 -> "会员服务协议" to "开通会员即表示您同意《用户协议》中的会员服务条款，会员权益以开通页面说明为准。"
            2 -> "自动续费协议" to "连续包月、包季、包年会员在到期前一天自动扣费续订；您可随时在“设置-订阅管理”中取消，取消后不再续费。"
            else -> "自动续费规则" to "所选套餐为自动续费套餐，到期前一天将按续费价格自动扣款，可随时取消。是否同意并继续支付？"
        }
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton(if (type == 3) "同意" else "查看全文") { _, _ -> onAgree() }
            .setNegativeButton("取消", null)
            .show()
    }
}
