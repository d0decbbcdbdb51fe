package com.selmevex.tools.picfix.callback

/**
 * Single-path variant of Upload2Callback: one path on success.
 */
interface UploadCallback {

    fun onSuccess(path: String)
    fun onFailed(msg: String)

}
