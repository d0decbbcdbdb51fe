/*
 * Immutable record of a name, four integers and two more strings; equality compares every field.
 */
package com.selmevex.tools.picfix.bean

data class FunResource(
    val name: String,
    val icon_before: Int,
    val icon_after: Int,
    val background: Int,
    val tag_background: Int,
    val des: String,
    val list: String
)
