/*
 * Holds an access token string together with its type, both mutable.
 */
package com.selmevex.tools.picfix.bean

data class Token(
        var access_token: String,
        var type: String
)
