/*
 * Passes the fetched Server list unchanged to the callback that ProductListRequest supplies.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.Server

internal class ProductListSuccess(private val result: (List<Server>) -> Unit) : (List<Server>) -> Unit {
    override fun invoke(list: List<Server>) {
        result(list)
    }
}
