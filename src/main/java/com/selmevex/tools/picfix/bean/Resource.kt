/*
 * Plain data record pairing a type and name with an int icon.
 */
package com.selmevex.tools.picfix.bean

data class Resource(
    val type: String,
    val icon: Int,
    val name: String
)
