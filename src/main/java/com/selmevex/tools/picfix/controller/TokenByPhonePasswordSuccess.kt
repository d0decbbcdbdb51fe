/*
 * Passes the Token from the phone-and-password login unchanged to the result callback.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.Token

internal class TokenByPhonePasswordSuccess(private val result: (Token) -> Unit) : (Token) -> Unit {

    override fun invoke(token: Token) {
        result(token)
    }

}
