/*
 * Forwards the version, which may be null, unchanged to the caller's result callback.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.Version

internal inline fun DataManagerGetLatestVersionSuccessHandler(crossinline result: (Version?) -> Unit,
                                                             it: Version?) {
    result.invoke(it)
}
