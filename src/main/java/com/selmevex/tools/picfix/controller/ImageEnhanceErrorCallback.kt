/*
 * Shared singleton usable wherever a (Throwable) -> Unit handler is expected.
 */
package com.selmevex.tools.picfix.controller

// Errors are ignored.
internal object ImageEnhanceErrorCallback : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
    }
}
