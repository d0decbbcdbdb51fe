/*
 * Posts a usage record for the given name when invoked and delivers the Boolean from the processed
 * response to the callback.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider

internal class UsagePostAction(
    private val name: String,
    private val result: (Boolean) -> Unit
) : () -> Unit {

    override fun invoke() {
        // The error handler is empty, so a failed post never invokes result.
        BaseLoader.usagePost(name)
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe({ result.invoke(it) }, {})
    }

}
