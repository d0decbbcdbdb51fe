/*
 * Listener whose success delivers a string result; cancel carries nothing.
 */
package com.selmevex.tools.picfix.callback

interface DialogCallback {

    fun onSuccess(result: String)
    fun onCancel()

}
