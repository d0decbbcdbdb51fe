/*
 * Loads the customer service list, unwraps the response through the shared transformer and applies
 * the shared schedulers before the list reaches result.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.CustomerService
import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider

internal inline fun DataManagerGetCustomerServiceListTask(crossinline result: (List<CustomerService>) -> Unit) {
    // Errors go to a handler that discards them, so the caller gets no callback at all on failure.
    BaseLoader.getCustomerServiceList()
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe({ DataManagerGetCustomerServiceListSuccessHandler(result, it) }, { DataManagerGetCustomerServiceListErrorHandler(it) })
}
