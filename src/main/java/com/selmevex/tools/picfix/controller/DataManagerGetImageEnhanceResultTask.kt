package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider

/**
 * Fetches the enhance result for taskId. Result is called only on success; failed gets the message of
 * a failure.
 */
internal inline fun DataManagerGetImageEnhanceResultTask(
        taskId: String,
        crossinline result: (String) -> Unit,
        crossinline failed: (String) -> Unit) {
    BaseLoader.getEnhanceResult(taskId)
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe({ DataManagerGetImageEnhanceResultSuccessHandler(result, it) }, { DataManagerGetImageEnhanceResultErrorHandler(failed, it) })
}
