/*
 * Mutable data class pairing a Long log_id with a result string.
 */
package com.selmevex.tools.picfix.bean

data class DocRemoveResult(var log_id:Long,var result:String)
