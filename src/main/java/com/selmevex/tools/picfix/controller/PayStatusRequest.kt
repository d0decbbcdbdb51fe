/*
 * Queries the pay status of one order and reports the outcome through a single nullable callback,
 * so success and failure share one entry point.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.PayStatus
import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider

internal class PayStatusRequest(private val orderSn: String, private val result: (PayStatus?) -> Unit) :
        () -> Unit {
    override fun invoke() {
        // A PayStatus goes to result through PayStatusSuccess, and any error becomes result(null)
        // through PayStatusFailure, so callers must treat null as failure.
        BaseLoader.getPayStatus(orderSn)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(PayStatusSuccess(result), PayStatusFailure(result))
    }
}
