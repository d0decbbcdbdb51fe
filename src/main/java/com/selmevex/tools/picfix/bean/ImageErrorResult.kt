/*
 * Mutable pair of an integer code and a message string, both reassignable after construction.
 */
package com.selmevex.tools.picfix.bean

data class ImageErrorResult(
    var error_code: Int,
    var error_msg: String
)
