/*
 * Mutable data class bundling a description, email, image string list and os string.
 */
package com.selmevex.tools.picfix.bean

data class Feedback(var description:String,var email:String,var images:List<String>,var os:String)
