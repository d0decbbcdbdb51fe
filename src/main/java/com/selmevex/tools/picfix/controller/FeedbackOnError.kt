package com.selmevex.tools.picfix.controller

/**
 * A failure reaches the caller as false.
 */
internal class FeedbackOnError(private val result: (Boolean) -> Unit) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        result(false)
    }
}
