/*
 * Continues after two images are uploaded for style imitation. It passes the first two uploaded
 * paths, in order, to ImageManager.aliEngine.imitatePhotoStyle and gives the response to
 * manager.checkResult. Upload failures go to the ResultCallback unchanged.
 */
package com.selmevex.tools.picfix.controller

import android.app.Activity
import com.selmevex.tools.picfix.callback.ResultCallback
import com.selmevex.tools.picfix.callback.UploadListCallback
import com.selmevex.tools.picfix.utils.JLog

class ImitatePhotoStyleUploadCallback internal constructor(
    private val manager: ImageManager, private val activity: Activity,
    private val callback: ResultCallback
) : UploadListCallback {
    override fun onSuccess(pathList: List<String>) {
        JLog.i("oss path = $pathList")
        // Guards the two indexed reads below.
        if (pathList.size < 2) {
            return
        }
        val response = ImageManager.aliEngine!!.imitatePhotoStyle(pathList[0], pathList[1])
        manager.checkResult(activity, response, callback)
    }

    override fun onFailed(msg: String) {
        callback.onFailed(msg)
    }
}
