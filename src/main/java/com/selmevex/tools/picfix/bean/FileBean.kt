/*
 * Immutable data class describing a file, with size kept as a preformatted String.
 */
package com.selmevex.tools.picfix.bean

data class FileBean(val name:String,val path:String,val size:String,val date:Long)
