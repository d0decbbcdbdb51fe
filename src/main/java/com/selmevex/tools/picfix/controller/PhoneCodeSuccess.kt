/*
 * Passes the Boolean phone-code reply unchanged to the caller's callback.
 */
package com.selmevex.tools.picfix.controller

internal class PhoneCodeSuccess(private val result: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        result(value)
    }
}
