/*
 * Sends an image enhancement request built from the stored parameters when invoked, passing the
 * response through the result-handling and scheduler transformers before one of two callbacks
 * receives a String.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.EnhanceParam
import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider

internal class ImageEnhanceAction(private val param: EnhanceParam, private val result: (String) -> Unit, private val failed: (String) -> Unit) : () -> Unit {

    /**
     * Each call starts a new request; a failure whose error has no message reports a fixed
     * network-error text instead.
     */
    override fun invoke() {
        // result runs only when the request succeeds; failed gets the message of an error.
        BaseLoader.imageEnhance(param)
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe({ result.invoke(it) }, { failed(it.message ?: "请求失败，请检查网络") })
    }
}
