/*
 * Error callback for order creation; it ignores the throwable, so no result is delivered on
 * failure.
 */
package com.selmevex.tools.picfix.controller

internal object CreateOrderOnError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
    }
}
