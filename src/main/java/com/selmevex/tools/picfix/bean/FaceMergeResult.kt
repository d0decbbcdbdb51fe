/*
 * Mutable data class holding a single merge_image string.
 */
package com.selmevex.tools.picfix.bean

data class FaceMergeResult(var merge_image:String)
