/*
 * Debounces taps with one timestamp shared by all callers.
 */
package com.selmevex.tools.picfix.utils

object DoubleUtils {
    private var lastClickTime = 0L

    /** True for a tap less than 500 ms after the last one. */
    fun isFastDoubleClick(): Boolean {
        val now = System.currentTimeMillis()
        val fast = now - lastClickTime < 500
        // Stored even on a fast tap, so each tap restarts the window.
        lastClickTime = now
        return fast
    }
}
