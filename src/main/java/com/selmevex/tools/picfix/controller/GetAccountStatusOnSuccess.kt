/*
 * Forwards the status, which may be null, to result; this null looks the same as the failure
 * signal.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.AccountStatus

internal class GetAccountStatusOnSuccess(private val result: (AccountStatus?) -> Unit) : (AccountStatus?) -> Unit {
    override fun invoke(status: AccountStatus?) {
        result(status)
    }
}
