/*
 * Fetches OSS token parameters, unwraps the response through the shared transformer, applies the
 * shared schedulers and splits the outcome between two callbacks.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.OssParam
import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider

/**
 * Requests an OSS token. On failure failed gets the message and result never runs.
 */
internal inline fun DataManagerGetOSSTokenTask(crossinline result: (OssParam) -> Unit, crossinline failed: (String) -> Unit) {
    // Failures reach failed with the throwable's message, or a fixed fallback text when that
    // message is null.
    BaseLoader.getOssToken()
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe({ DataManagerGetOSSTokenSuccessHandler(result, it) }, { DataManagerGetOSSTokenErrorHandler(failed, it) })
}
