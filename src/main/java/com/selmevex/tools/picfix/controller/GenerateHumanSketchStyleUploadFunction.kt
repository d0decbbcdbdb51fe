/*
 * Runs once OSS upload parameters are available: invoke uploads filePath through OSSManager and
 * hands the outcome to GenerateHumanSketchStyleUploadCallback, which needs no key.
 */
package com.selmevex.tools.picfix.controller

import android.app.Activity
import com.selmevex.tools.picfix.bean.OssParam
import com.selmevex.tools.picfix.callback.ResultCallback

class GenerateHumanSketchStyleUploadFunction(
    private val activity: Activity,
    private val filePath: String,
    private val manager: ImageManager,
    private val callback: ResultCallback
):((OssParam)->Unit) {
    override fun invoke(ossParam: OssParam) {
        OSSManager.get().uploadFileToFix(
            activity, ossParam, filePath, GenerateHumanSketchStyleUploadCallback(
                manager,activity, callback
            )
        )
    }
}
