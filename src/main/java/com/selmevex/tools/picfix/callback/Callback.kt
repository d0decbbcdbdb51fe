/*
 * Listener with a success and a cancel notification, neither carrying data.
 */
package com.selmevex.tools.picfix.callback

interface Callback {

    fun onSuccess()
    fun onCancel()

}
