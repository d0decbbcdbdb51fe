/*
 * Mutable data class pairing a Long log_id with an image_processed string.
 */
package com.selmevex.tools.picfix.bean

data class DocImageResult(var log_id:Long,var image_processed:String)
