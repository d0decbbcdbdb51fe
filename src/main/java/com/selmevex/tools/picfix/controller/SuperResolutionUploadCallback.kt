/*
 * Continues after one file upload. It calls ImageManager.aliEngine.makeSuperResolutionImage for
 * the uploaded path with the fixed arguments "enhancement" and "2", then gives the response to
 * manager.checkResult. Upload failures go to the ResultCallback unchanged.
 */
package com.selmevex.tools.picfix.controller

import android.app.Activity
import com.selmevex.tools.picfix.callback.ResultCallback
import com.selmevex.tools.picfix.callback.UploadCallback
import com.selmevex.tools.picfix.utils.JLog

class SuperResolutionUploadCallback internal constructor(
    private val       manager: ImageManager, private val activity: Activity,
    private val callback: ResultCallback
) : UploadCallback {
    override fun onSuccess(path: String) {
        JLog.i("oss path = $path")
        val response = ImageManager.aliEngine!!.makeSuperResolutionImage(
            path,
            "enhancement", "2"
        )
        manager.checkResult(activity, response, callback)
    }

    override fun onFailed(msg: String) {
        callback.onFailed(msg)
    }
}
