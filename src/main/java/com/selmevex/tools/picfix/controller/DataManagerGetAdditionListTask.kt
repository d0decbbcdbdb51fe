/*
 * Requests the addition server list, passing 2 as given, unwraps the response and applies the
 * shared schedulers before the list reaches result.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.Server
import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider

internal inline fun DataManagerGetAdditionListTask(crossinline result: (List<Server>) -> Unit) {
    // On failure the error handler drops the throwable, so result is simply never called.
    BaseLoader.getAdditionList(2)
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe({ DataManagerGetAdditionListSuccessHandler(result, it) }, { DataManagerGetAdditionListErrorHandler(it) })
}
