/*
 * Mutable data class holding an integer id and three string fields.
 */
package com.selmevex.tools.picfix.bean

data class CustomerService(var id:Int,var name:String,var url:String,var code:String)
