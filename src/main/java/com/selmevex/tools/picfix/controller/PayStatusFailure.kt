/*
 * Reports any pay-status error to the caller as a null result and drops the Throwable.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.PayStatus

/**
 * 支付状态失败
 */
internal class PayStatusFailure(private val result: (PayStatus?) -> Unit) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        result(null)
    }
}
