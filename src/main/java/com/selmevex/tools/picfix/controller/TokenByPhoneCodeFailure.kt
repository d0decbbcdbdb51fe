/*
 * Ignores errors from the phone-code login, so no Token callback runs then.
 */
package com.selmevex.tools.picfix.controller

internal object TokenByPhoneCodeFailure : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {}
}
