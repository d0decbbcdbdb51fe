/*
 * Forwards the String from a successful signing request to result unchanged.
 */
package com.selmevex.tools.picfix.controller

internal class AlipaySignOnSuccess(private val result: (String) -> Unit) : (String) -> Unit {
    override fun invoke(value: String) {
        result(value)
    }
}
