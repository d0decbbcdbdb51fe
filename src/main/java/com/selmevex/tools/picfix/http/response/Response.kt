/*
 * Generic envelope with a status code, optional message and nullable payload.
 */
package com.selmevex.tools.picfix.http.response

data class Response<T>(var code: Int = 0, var message: String? = null, var data: T? = null)
