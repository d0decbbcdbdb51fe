package com.selmevex.tools.picfix.bean

/**
 * A paid order as user/trades lists it.
 */
data class Order(
        var time: String,
        var name: String,
        var money: String,
        var period_type: Int
)
