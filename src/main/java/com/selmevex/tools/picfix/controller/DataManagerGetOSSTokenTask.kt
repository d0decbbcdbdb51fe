package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.OssParam
import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider

/**
 * Requests an OSS token. On failure the error is dropped and result never runs, so the caller gets
 * no token.
 */
internal inline fun DataManagerGetOSSTokenTask(crossinline result: (OssParam) -> Unit) {
    BaseLoader.getOssToken()
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe({ DataManagerGetOSSTokenSuccessHandler(result, it) }, { DataManagerGetOSSTokenErrorHandler(it) })
}
