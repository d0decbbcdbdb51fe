/*
 * Plain data record of a name with integer width and height.
 */
package com.selmevex.tools.picfix.bean

data class Sample(
    val name: String,
    val width: Int,
    val height: Int
)
