/*
 * Handles the result of uploading one picture. On success it sends the uploaded path to color
 * enhancement; on failure it forwards the message to callback unchanged.
 */
package com.selmevex.tools.picfix.controller

import android.app.Activity
import com.selmevex.tools.picfix.callback.ResultCallback
import com.selmevex.tools.picfix.callback.UploadCallback
import com.selmevex.tools.picfix.utils.JLog

class ColorEnhanceUploadCallback(
    private val key: String,
    private val manager: ImageManager,
    private val activity: Activity,
    private val callback: ResultCallback
) : UploadCallback {
    override fun onSuccess(path: String) {
        JLog.i("oss path = $path")
        // The key and the fixed "png" format go with the path. The !! throws if
        // ImageManager.aliEngine is still null.
        val response = ImageManager.aliEngine!!.enhanceImageColor(path, key, "png")
        manager.checkResult(activity, response, callback)
    }

    override fun onFailed(msg: String) {
        callback.onFailed(msg)
    }
}
