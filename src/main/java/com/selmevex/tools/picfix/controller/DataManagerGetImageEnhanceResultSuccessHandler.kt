/*
 * Passes the enhance result string from the server unchanged to the result callback.
 */
package com.selmevex.tools.picfix.controller

internal inline fun DataManagerGetImageEnhanceResultSuccessHandler(crossinline result: (String) -> Unit,
                                                                   it: String) {
    result.invoke(it)
}
