/*
 * Mutable record of a request id and a nullable Url, so readers must handle Url being null.
 */
package com.selmevex.tools.picfix.bean

data class MorphResult(
    var RequestId: String,
    var Url: String?
)
