/*
 * Loads one page of notifications by page and size, unwraps the response and applies the shared
 * schedulers.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.Notification
import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider

internal inline fun DataManagerGetMessagesTask(page: Int, size: Int, crossinline result: (List<Notification>?) -> Unit) {
    // Failure also calls result, with null, so a null list can mean either an error or a null list
    // from the server.
    BaseLoader.getMessages(page, size)
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe({ DataManagerGetMessagesSuccessHandler(result, it) }, { DataManagerGetMessagesErrorHandler(result, it) })
}
