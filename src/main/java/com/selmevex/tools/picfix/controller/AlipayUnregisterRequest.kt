/*
 * Wraps the parameterless Alipay unregister call as a no-argument function. Each invoke repeats
 * the request and reports the Boolean to result.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider

internal class AlipayUnregisterRequest(private val result: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        // Errors go to AlipayUnregisterOnError, so result sees only successful outcomes.
        BaseLoader.aliPayUnregister()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(AlipayUnregisterOnSuccess(result), AlipayUnregisterOnError)
    }
}
