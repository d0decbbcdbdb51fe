package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.callback.FileCallback
import com.selmevex.tools.picfix.callback.Http2Callback
import com.selmevex.tools.picfix.utils.JLog

/**
 * Adapts a file save result to Http2Callback; success passes the saved path through.
 */
class SaveImageFileCallback internal constructor(
    private val callback: Http2Callback
) : FileCallback {
    override fun onSuccess(path: String) {
        JLog.i("outPath = $path")
        JLog.i("save successfully")
        callback.onSuccess(path)
    }

    override fun onFailed(message: String) {
        callback.onFailed(message)
    }
}
