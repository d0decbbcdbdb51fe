/*
 * Handles the result of uploading one picture for face enhancement. On success it builds an
 * EnhanceParam around the uploaded path and starts the request through DataManager, which hands
 * its task id to FaceEnhanceResultFunction.
 */
package com.selmevex.tools.picfix.controller

import android.app.Activity
import com.selmevex.tools.picfix.bean.EnhanceParam
import com.selmevex.tools.picfix.callback.ResultCallback
import com.selmevex.tools.picfix.callback.UploadCallback
import com.selmevex.tools.picfix.utils.JLog

class FaceEnhanceUploadCallback(
    private val activity: Activity,
    private val manager: ImageManager,
    private val callback: ResultCallback
) :UploadCallback {
    override fun onSuccess(path: String) {
        JLog.i("oss path = $path")
        val param = EnhanceParam(1, 0.4f, path, 1)
        // Request errors and upload errors both end in callback.onFailed.
        DataManager.imageEnhance(activity, param, FaceEnhanceResultFunction(manager,activity,callback), callback::onFailed)

    }

    override fun onFailed(msg: String) {
        callback.onFailed(msg)
    }

}
