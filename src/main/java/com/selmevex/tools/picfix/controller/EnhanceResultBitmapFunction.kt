/*
 * Takes a finished result bitmap and saves it as PNG into the cache through FileUtil;
 * EnhanceResultSaveCallback then passes the saved path or the error on to callback.
 */
package com.selmevex.tools.picfix.controller

import android.app.Activity
import android.graphics.Bitmap
import com.selmevex.tools.picfix.callback.ResultCallback
import com.selmevex.tools.picfix.utils.FileUtil

class EnhanceResultBitmapFunction(
    private val activity: Activity,
    private val callback: ResultCallback
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        FileUtil.saveImageToCache(activity,bitmap, Bitmap.CompressFormat.PNG,
            EnhanceResultSaveCallback(callback)
        )
    }
}
