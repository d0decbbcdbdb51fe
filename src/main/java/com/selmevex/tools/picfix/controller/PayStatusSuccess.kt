/*
 * Passes each PayStatus unchanged to the callback that PayStatusRequest supplies.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.PayStatus

internal class PayStatusSuccess(private val result: (PayStatus) -> Unit) : (PayStatus) -> Unit {
    override fun invoke(p1: PayStatus) {
        result(p1)
    }

}
