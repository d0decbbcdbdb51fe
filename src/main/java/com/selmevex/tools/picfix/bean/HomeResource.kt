/*
 * Immutable record of three strings and one integer; equality and hashing use all four fields.
 */
package com.selmevex.tools.picfix.bean

data class HomeResource(
    val type: String,
    val icon: Int,
    val color: String,
    val name: String
)
