/*
 * Plain holder of a status string and an image URL; it is not a data class, so equality is by
 * reference.
 */
package com.selmevex.tools.picfix.bean

class Data(val status:String,val imageUrl:String)
