/*
 * Wraps an Alipay signing request for one order number as a no-argument function. Each invoke runs
 * it again and gives the String to result.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider

internal class AlipaySignRequest(private val orderSn: String, private val result: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        // A failure ends in AlipaySignOnError, so result is called only on success.
        BaseLoader.aliPaySign(orderSn)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(AlipaySignOnSuccess(result), AlipaySignOnError)
    }
}
