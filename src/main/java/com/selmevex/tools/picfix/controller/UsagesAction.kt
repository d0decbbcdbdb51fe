/*
 * Loads usage records through BaseLoader.getUsages and delivers the List<Usage> to result after
 * the SchedulerProvider composition.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.Usage
import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider
import io.reactivex.functions.Consumer

internal class UsagesAction(private val result: (List<Usage>) -> Unit) : () -> Unit {
    override fun invoke() {
        // A failed load ends in the empty error Consumer, so callers get no callback and must not
        // wait for one.
        BaseLoader.getUsages()
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(Consumer { result(it) }, Consumer {})
    }
}
