package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.AccountStatus

/**
 * Unlike the other error handlers, this one always answers the caller.
 */
internal class GetAccountStatusOnError(private val result: (AccountStatus?) -> Unit) : (Throwable) -> Unit {
    // A failed request is reported as a null status.
    override fun invoke(e: Throwable) {
        result(null)
    }
}
