/*
 * Error callback for the log upload; it ignores the throwable, so a failed upload never reaches
 * the caller.
 */
package com.selmevex.tools.picfix.controller

internal object AddLogOnError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
    }
}
