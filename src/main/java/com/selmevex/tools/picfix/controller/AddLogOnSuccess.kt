/*
 * Passes the upload's Boolean outcome to the caller's result unchanged.
 */
package com.selmevex.tools.picfix.controller

internal class AddLogOnSuccess(private val result: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        result(value)
    }
}
