package com.selmevex.tools.picfix.callback

/**
 * Single-path variant of UploadListCallback: one path on success.
 */
interface UploadCallback {

    fun onSuccess(path: String)
    fun onFailed(msg: String)

}
