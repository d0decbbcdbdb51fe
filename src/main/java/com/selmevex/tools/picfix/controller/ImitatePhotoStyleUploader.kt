/*
 * Implemented as a function of OssParam, so it runs once upload parameters are available. It
 * uploads both local files as one list through OSSManager and continues in
 * ImitatePhotoStyleUploadCallback.
 */
package com.selmevex.tools.picfix.controller

import android.app.Activity
import com.selmevex.tools.picfix.bean.OssParam
import com.selmevex.tools.picfix.callback.ResultCallback

internal class ImitatePhotoStyleUploader internal constructor(
    private val firstPath: String, private val secondPath: String, private val activity: Activity,
    private val manager: ImageManager, private val callback: ResultCallback
) : Function1<OssParam, Unit> {
    override fun invoke(param: OssParam) {
        // Adding order decides which file is first in the upload list.
        // ImitatePhotoStyleUploadCallback reads the returned paths by index 0 and 1.
        val filePathList: MutableList<String> = ArrayList()
        filePathList.add(firstPath)
        filePathList.add(secondPath)
        OSSManager.get().uploadFileToFix(
            activity, param, filePathList, ImitatePhotoStyleUploadCallback(
                manager,
                activity,
                callback
            )
        )
    }
}
