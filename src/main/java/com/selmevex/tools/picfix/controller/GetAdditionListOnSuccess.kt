/*
 * Hands the loaded Server list to result as is; an empty list is passed along too.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.Server

internal class GetAdditionListOnSuccess(private val result: (List<Server>) -> Unit) : (List<Server>) -> Unit {
    override fun invoke(list: List<Server>) {
        result(list)
    }
}
