/*
 * Fetches the account status on each invoke. It gives result either the loaded status or, on any
 * error, null.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.AccountStatus
import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider

internal class GetAccountStatusRequest(private val result: (AccountStatus?) -> Unit) : () -> Unit {
    override fun invoke() {
        // Both callbacks wrap the same result, so success and failure end up in one place.
        BaseLoader.getAccountStatus()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(GetAccountStatusOnSuccess(result), GetAccountStatusOnError(result))
    }
}
