/*
 * Wraps an Alipay request for one order number as a no-argument function. Each invoke sends it
 * again and delivers the String to result.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider

internal class AlipayRequest(private val orderSn: String, private val result: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        // Only success reaches result, because AlipayOnError discards failures.
        BaseLoader.aliPay(orderSn)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(AlipayOnSuccess(result), AlipayOnError)
    }
}
