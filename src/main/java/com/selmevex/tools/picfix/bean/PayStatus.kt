package com.selmevex.tools.picfix.bean

/**
 * order/pay/status answers with this once the order is paid.
 */
data class PayStatus(var order_no: String, var status: Int)
