package com.selmevex.tools.picfix.bean

/**
 * A sample of a feature: the picture before and after, under the feature's name.
 */
data class PicResource(var type: String, var icon_before: Int, var icon_after: Int, var name: String)
