/*
 * Passes the visitor-login Token unchanged to the callback that TokenRequest supplies.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.Token

internal class TokenSuccess(private val result: (Token) -> Unit) : (Token) -> Unit {
    override fun invoke(token: Token) {
        result(token)
    }

}
