/*
 * Runs with the upload parameters and uploads one local file through OSSManager. It continues in
 * OldEnhanceUploadCallback, which also gets the local path for logging.
 */
package com.selmevex.tools.picfix.controller

import android.app.Activity
import com.selmevex.tools.picfix.bean.OssParam
import com.selmevex.tools.picfix.callback.ResultCallback

internal class OldEnhanceUploader internal constructor(
    private val activity: Activity, private val filePath: String,
    private val manager: ImageManager, private val callback: ResultCallback
) : Function1<OssParam, Unit> {
    override fun invoke(param: OssParam) {
        OSSManager.get().uploadFileToFix(
            activity, param, filePath,
            OldEnhanceUploadCallback(filePath, manager, activity, callback)
        )
    }
}
