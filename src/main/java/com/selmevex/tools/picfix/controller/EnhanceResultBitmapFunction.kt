package com.selmevex.tools.picfix.controller

import android.app.Activity
import android.graphics.Bitmap
import com.selmevex.tools.picfix.callback.Http2Callback
import com.selmevex.tools.picfix.utils.FileUtil

class EnhanceResultBitmapFunction(
    private val activity: Activity,
    private val callback: Http2Callback
) : (Bitmap) -> Unit {
    /**
     * Saves the downloaded result bitmap as PNG in cache; the saved path reaches callback.
     */
    override fun invoke(bitmap: Bitmap) {
        FileUtil.saveImageToCache(activity,bitmap, Bitmap.CompressFormat.PNG,
            EnhanceResultSaveCallback(callback)
        )
    }
}
