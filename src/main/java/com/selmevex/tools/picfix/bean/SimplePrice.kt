/*
 * Holds a server id together with its name and price text.
 */
package com.selmevex.tools.picfix.bean

data class SimplePrice(var server_id: Int,
                       var server_name: String,
                       var server_price: String)
