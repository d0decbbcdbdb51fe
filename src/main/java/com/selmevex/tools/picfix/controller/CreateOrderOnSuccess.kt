/*
 * Hands the OrderParam from a successful order creation straight to the caller's result.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.OrderParam

internal class CreateOrderOnSuccess(private val result: (OrderParam) -> Unit) : (OrderParam) -> Unit {
    override fun invoke(param: OrderParam) {
        result(param)
    }
}
