/*
 * Handles the result of uploading a list of files. On success it sends the first two uploaded
 * paths to person erasure and leaves the response to manager.checkResult; on failure it forwards
 * the message to callback.
 */
package com.selmevex.tools.picfix.controller

import android.app.Activity
import com.selmevex.tools.picfix.callback.ResultCallback
import com.selmevex.tools.picfix.callback.UploadListCallback
import com.selmevex.tools.picfix.utils.JLog

class ErasePersonUploadCallback(
    private val manager: ImageManager,
    private val activity: Activity,
    private val callback: ResultCallback
) : UploadListCallback {
    override fun onSuccess(pathList: List<String>) {
        JLog.i("oss pathList = $pathList")
        // ImageManager.aliEngine must be set before this runs, or !! throws; the picture's path,
        // then the mask's.
        val response = ImageManager.aliEngine!!.erasePerson(pathList[0], pathList[1])
        manager.checkResult(activity, response, callback)
    }

    override fun onFailed(msg: String) {
        callback.onFailed(msg)
    }
}
