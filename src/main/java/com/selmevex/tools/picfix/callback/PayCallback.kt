/*
 * Payment outcome listener: success passes an order id, failure a message.
 */
package com.selmevex.tools.picfix.callback

interface PayCallback {

    fun success(orderId: String)

    fun failed(msg: String)

}
