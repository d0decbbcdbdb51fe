/*
 * Extracts the list from the paged notification wrapper and passes it to result; any other wrapper
 * fields are dropped.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.BaseParam
import com.selmevex.tools.picfix.bean.Notification

internal inline fun DataManagerGetMessagesSuccessHandler(crossinline result: (List<Notification>?) -> Unit,
                                                        it: BaseParam<Notification>) {
    result.invoke(it.list)
}
