/*
 * Reports any failure to load notifications as a null list, dropping the throwable.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.Notification

internal inline fun
        DataManagerGetMessagesErrorHandler(crossinline result: (List<Notification>?) -> Unit, it: Throwable) {
    result.invoke(null)
}
