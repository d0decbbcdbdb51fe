package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.callback.FileCallback
import com.selmevex.tools.picfix.callback.ResultCallback
import com.selmevex.tools.picfix.utils.JLog

/**
 * Adapts a file save result to ResultCallback; success passes the saved path through.
 */
class SaveImageFileCallback internal constructor(
    private val callback: ResultCallback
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
