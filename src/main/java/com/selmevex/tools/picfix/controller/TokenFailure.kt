/*
 * Ignores visitor login errors, so the caller receives no Token then.
 */
package com.selmevex.tools.picfix.controller

/**
 * 游客登录失败
 */
internal object TokenFailure : (Throwable) -> Unit {
    override fun invoke(e: Throwable) { }
}
