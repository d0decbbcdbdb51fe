/*
 * Ignores review-list request errors, so no callback runs on failure.
 */
package com.selmevex.tools.picfix.controller

/**
 * 获取评价失败时忽略
 */
internal object ReviewListFailure : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {

    }
}
