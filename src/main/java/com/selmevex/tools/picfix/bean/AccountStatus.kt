/*
 * Holds ten mutable fields of an account record; as a data class it gets value equality, copy and
 * toString.
 */
package com.selmevex.tools.picfix.bean

data class AccountStatus(
        var expires_date: Long,
        var product_name: String,
        var times: Int,
        var used_today: Int,
        var limit: Int,
        var period_type: Int,
        var renewal_date: Long,
        var status: Int,
        var price: String,
        var pay_type: Int
)
