/*
 * Turns any failed version check into a null result, so callers never see the error.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.Version

@Suppress("NOTHING_TO_INLINE")
internal inline fun DataManagerGetLatestVersionErrorHandler(crossinline result: (Version?) -> Unit, it: Throwable) {
    result.invoke(null)
}
