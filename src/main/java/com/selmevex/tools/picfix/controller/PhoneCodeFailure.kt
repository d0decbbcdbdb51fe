/*
 * Ignores phone-code request errors, so no callback runs on failure.
 */
package com.selmevex.tools.picfix.controller

internal object PhoneCodeFailure : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {}
}
