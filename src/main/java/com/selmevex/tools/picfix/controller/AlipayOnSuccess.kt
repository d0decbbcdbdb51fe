/*
 * Hands the String from a successful Alipay request to the caller's result as is.
 */
package com.selmevex.tools.picfix.controller

internal class AlipayOnSuccess(private val result: (String) -> Unit) : (String) -> Unit {
    override fun invoke(value: String) {
        result(value)
    }
}
