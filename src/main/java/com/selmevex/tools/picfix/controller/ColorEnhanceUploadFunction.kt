/*
 * Runs once OSS upload parameters are available: invoke uploads filePath through OSSManager with
 * them and hands the outcome to a ColorEnhanceUploadCallback carrying key, manager, activity and
 * callback.
 */
package com.selmevex.tools.picfix.controller

import android.app.Activity
import com.selmevex.tools.picfix.bean.OssParam
import com.selmevex.tools.picfix.callback.ResultCallback

class ColorEnhanceUploadFunction(
    private val activity: Activity,
    private val filePath: String,
    private val key:String,
    private val manager: ImageManager,
    private val callback: ResultCallback
):((OssParam)->Unit) {
    override fun invoke(ossParam: OssParam) {
        OSSManager.get().uploadFileToFix(
            activity, ossParam, filePath, ColorEnhanceUploadCallback(
                key, manager,activity, callback
            )
        )
    }
}
