package com.selmevex.tools.picfix.bean

/**
 * Same shape as DocImageResult, except the string field is named result.
 */
data class DocImageResult2(var log_id:Long,var result:String)
