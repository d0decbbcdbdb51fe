/*
 * Forwards the loaded customer service list unchanged to the caller's result callback, with no
 * checks of its own.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.CustomerService

internal inline fun DataManagerGetCustomerServiceListSuccessHandler(crossinline result: (List<CustomerService>) -> Unit,
                                                                   it: List<CustomerService>) {
    result.invoke(it)
}
