/*
 * Ignores product-list request errors, so the result callback never runs then.
 */
package com.selmevex.tools.picfix.controller

internal object ProductListFailure : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {}
}
