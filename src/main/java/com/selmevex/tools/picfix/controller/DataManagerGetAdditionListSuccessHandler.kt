/*
 * Passes the loaded server list unchanged to the caller's result callback and adds no checks of
 * its own.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.Server

internal inline fun DataManagerGetAdditionListSuccessHandler(crossinline result: (List<Server>) -> Unit,
                                                             it: List<Server>) {
    result.invoke(it)
}
