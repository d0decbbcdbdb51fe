package com.selmevex.tools.picfix.bean

/**
 * The order that order/create made; order_no is what the pay calls and the status poll send.
 */
data class OrderParam(var order_no: String)
