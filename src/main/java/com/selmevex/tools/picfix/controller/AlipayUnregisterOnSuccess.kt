/*
 * Passes the unregister request's Boolean outcome to result unchanged.
 */
package com.selmevex.tools.picfix.controller

internal class AlipayUnregisterOnSuccess(private val result: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        result(value)
    }
}
