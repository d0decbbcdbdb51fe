/*
 * Loads one page of messages for the given page and size, unwraps the response and applies the
 * shared schedulers.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.Message
import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider

internal inline fun DataManagerGetMessageListTask(page: Int, size: Int, crossinline result: (List<Message>?) -> Unit) {
    // Failures are swallowed by the error handler, so on error result never runs, unlike the
    // notification task, which reports null.
    BaseLoader.getMessageList(page, size)
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe({ DataManagerGetMessageListSuccessHandler(result, it) }, { DataManagerGetMessageListErrorHandler(it) })
}
