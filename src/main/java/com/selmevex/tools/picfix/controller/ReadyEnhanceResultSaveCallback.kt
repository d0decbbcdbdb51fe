/*
 * Forwards the outcome of saving an image file to callback: the saved path on success, the message
 * on failure, just as EnhanceResultSaveCallback does.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.callback.FileCallback
import com.selmevex.tools.picfix.callback.ResultCallback
import com.selmevex.tools.picfix.utils.JLog

class ReadyEnhanceResultSaveCallback(
    private val callback: ResultCallback
) :FileCallback {
    override fun onSuccess(path: String) {
        callback.onSuccess(path)
        JLog.i("save successfully")
    }

    override fun onFailed(message: String) {
        callback.onFailed(message)
    }

}
