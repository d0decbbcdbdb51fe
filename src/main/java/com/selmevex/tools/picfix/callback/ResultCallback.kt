/*
 * Reports how an ImageManager effect ended, for example a saved video's file path.
 */
package com.selmevex.tools.picfix.callback

/**
 * Success reports a path string; failure passes a message string.
 */
interface ResultCallback {

    fun onSuccess(path: String)
    fun onFailed(msg: String)

}
