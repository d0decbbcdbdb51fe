/*
 * Pairs a status string with a message string; both fields are mutable.
 */
package com.selmevex.tools.picfix.bean

data class CheckPayParam(var status: String, var msg: String)
