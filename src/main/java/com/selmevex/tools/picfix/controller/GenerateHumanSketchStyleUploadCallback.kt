/*
 * Handles the result of uploading one picture for sketch style. On success it sends only the
 * uploaded path, with no key, to generateHumanSketchStyle and passes the response to
 * manager.checkResult; on failure it forwards the message.
 */
package com.selmevex.tools.picfix.controller

import android.app.Activity
import com.selmevex.tools.picfix.callback.ResultCallback
import com.selmevex.tools.picfix.callback.UploadCallback
import com.selmevex.tools.picfix.utils.JLog

class GenerateHumanSketchStyleUploadCallback(
    private val manager: ImageManager,
    private val activity: Activity,
    private val callback: ResultCallback
) : UploadCallback {
    override fun onSuccess(path: String) {
        JLog.i("oss path = $path")
        val response = ImageManager.aliEngine!!.generateHumanSketchStyle(path)
        manager.checkResult(activity, response, callback)
    }

    override fun onFailed(msg: String) {
        callback.onFailed(msg)
    }
}
