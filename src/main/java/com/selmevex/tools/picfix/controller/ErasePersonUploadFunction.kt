package com.selmevex.tools.picfix.controller

import android.app.Activity
import com.selmevex.tools.picfix.bean.OssParam
import com.selmevex.tools.picfix.callback.ResultCallback

/**
 * Uploads filePathList (the picture, then its mask) with the given parameters; on success the
 * uploaded paths are sent for person erasure.
 */
class ErasePersonUploadFunction(
    private val activity: Activity,
    private val filePathList: List<String>,
    private val manager: ImageManager,
    private val callback: ResultCallback
):((OssParam)->Unit) {
    override fun invoke(ossParam: OssParam) {
        OSSManager.get().uploadFileToFix(
            activity, ossParam, filePathList, ErasePersonUploadCallback(
                manager,activity, callback
            )
        )
    }
}
