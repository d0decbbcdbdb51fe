/*
 * Hands result only the list field of the paged message wrapper and drops its other fields;
 * result's type allows null.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.BaseParam
import com.selmevex.tools.picfix.bean.Message

internal inline fun DataManagerGetMessageListSuccessHandler(crossinline result: (List<Message>?) -> Unit,
                                                           it: BaseParam<Message>) {
    result.invoke(it.list)
}
