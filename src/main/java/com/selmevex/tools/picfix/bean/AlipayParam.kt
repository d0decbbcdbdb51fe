/*
 * Pairs two mutable string fields, order_id and order_no, in one value object.
 */
package com.selmevex.tools.picfix.bean

data class AlipayParam(
        var order_id: String,
        var order_no: String)
