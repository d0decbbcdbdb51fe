/*
 * Ignores errors from the phone-and-password login, so no callback runs.
 */
package com.selmevex.tools.picfix.controller

/**
 * 账号密码登录失败
 */
internal object TokenByPhonePasswordFailure : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {

    }
}
