/*
 * Wraps one log upload as a no-argument function. Each invoke sends the stored VLog again and
 * hands the Boolean outcome to result.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.VLog
import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider

internal class AddLogRequest(private val log: VLog, private val result: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        // Errors go to AddLogOnError, so result only hears about uploads that succeed.
        BaseLoader.addLog(log)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(AddLogOnSuccess(result), AddLogOnError)
    }
}
