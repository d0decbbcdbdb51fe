/*
 * Listener reporting a file path on success or a message on failure.
 */
package com.selmevex.tools.picfix.callback

interface FileCallback {

    fun onSuccess(path: String)

    fun onFailed(message :String)
}
