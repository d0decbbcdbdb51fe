/*
 * Runs with the upload parameters and uploads the given list of local paths through OSSManager. It
 * continues in MergeImageFaceUploadCallback, which reads the first two returned paths.
 */
package com.selmevex.tools.picfix.controller

import android.app.Activity
import com.selmevex.tools.picfix.bean.OssParam
import com.selmevex.tools.picfix.callback.ResultCallback

internal class MergeImageFaceUploader internal constructor(
    private val activity: Activity, private val filePathList: List<String>,
    private val manager: ImageManager, private val callback: ResultCallback
) : Function1<OssParam, Unit> {
    override fun invoke(param: OssParam) {
        OSSManager.get().uploadFileToFix(
            activity, param, filePathList,
            MergeImageFaceUploadCallback(manager, activity, callback)
        )
    }
}
