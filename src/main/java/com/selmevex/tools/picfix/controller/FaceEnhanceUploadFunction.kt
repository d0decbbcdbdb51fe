/*
 * Runs once OSS upload parameters are available: invoke uploads filePath through OSSManager and
 * lets FaceEnhanceUploadCallback carry the uploaded path on into face enhancement.
 */
package com.selmevex.tools.picfix.controller

import android.app.Activity
import com.selmevex.tools.picfix.bean.OssParam
import com.selmevex.tools.picfix.callback.ResultCallback

class FaceEnhanceUploadFunction(
    private val activity: Activity,
    private val filePath: String,
    private val manager: ImageManager,
    private val callback: ResultCallback
) : (OssParam) -> Unit {
    override fun invoke(ossParam: OssParam) {
        OSSManager.get().uploadFileToFix(
            activity,
            ossParam,
            filePath,
            FaceEnhanceUploadCallback(activity,manager, callback)
        )
    }

}
