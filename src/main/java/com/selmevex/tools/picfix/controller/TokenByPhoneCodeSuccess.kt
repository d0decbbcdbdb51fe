/*
 * Passes the Token from the phone-code login unchanged to the caller's callback.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.Token

internal class TokenByPhoneCodeSuccess(private val result: (Token) -> Unit) : (Token) -> Unit {

    override fun invoke(token: Token) {
        result(token)
    }


}
