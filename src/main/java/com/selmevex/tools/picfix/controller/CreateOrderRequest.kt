/*
 * Wraps order creation for one product id as a no-argument function. Each invoke creates another
 * order and delivers the OrderParam to result.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.OrderParam
import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider

internal class CreateOrderRequest(private val productId: Int, private val result: (OrderParam) -> Unit) : () -> Unit {
    override fun invoke() {
        // The product id goes to BaseLoader as is, and failures are dropped by CreateOrderOnError.
        BaseLoader.createOrder(productId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(CreateOrderOnSuccess(result), CreateOrderOnError)
    }
}
