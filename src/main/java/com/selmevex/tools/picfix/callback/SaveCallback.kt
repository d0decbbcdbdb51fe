/*
 * Reports the end of a save that returns nothing to read.
 */
package com.selmevex.tools.picfix.callback

/**
 * Success carries no data; failure always supplies a message string.
 */
interface SaveCallback {

    fun onSuccess()
    fun onFailed(msg: String)

}
