/*
 * Passes the fetched OSS token parameters unchanged to result.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.OssParam

internal inline fun DataManagerGetOSSTokenSuccessHandler(crossinline result: (OssParam) -> Unit, it: OssParam) {
    result.invoke(it)
}
