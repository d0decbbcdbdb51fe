/*
 * Mutable record pairing a count with a name and a time string.
 */
package com.selmevex.tools.picfix.bean

data class Usage(
        var count: Int,
        var name: String,
        var time: String
)
