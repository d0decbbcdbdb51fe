/*
 * Mutable pair of a Long and an image string, both reassignable after construction.
 */
package com.selmevex.tools.picfix.bean

data class ImageResult(
    var log_id: Long,
    var image: String
)
