/*
 * Carries WeChat payment request fields, including nonce, timestamp, signature and order number.
 */
package com.selmevex.tools.picfix.bean

data class WechatPayParam(
    var body: String,
    var noncestr: String,
    var timestamp: Long,
    var sign: String,
    var orderSn: String
)
