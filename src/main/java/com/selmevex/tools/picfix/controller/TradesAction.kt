/*
 * Loads the trade list through BaseLoader.getTrades and passes it to result; each invoke starts a
 * fresh subscription and holds no state.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.Order
import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider
import io.reactivex.functions.Consumer

internal class TradesAction(private val result: (List<Order>) -> Unit) : () -> Unit {
    override fun invoke() {
        // Because result takes List<Order>, handleResult must yield that type here; a failed load
        // reaches the empty error Consumer and leaves result uncalled.
        BaseLoader.getTrades()
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(Consumer { result(it) }, Consumer {})
    }
}
