/*
 * Saves a given bitmap into the app cache as JPEG. SaveImageFileCallback passes the saved path, or
 * the failure message, on to the ResultCallback.
 */
package com.selmevex.tools.picfix.controller

import android.app.Activity
import android.graphics.Bitmap
import com.selmevex.tools.picfix.callback.ResultCallback
import com.selmevex.tools.picfix.utils.FileUtil

internal class SaveImageBitmapHandler internal constructor(
    private val activity: Activity,
    private val callback: ResultCallback
) : Function1<Bitmap, Unit> {
    override fun invoke(bitmap: Bitmap) {
        FileUtil.saveImageToCache(
            activity, bitmap, Bitmap.CompressFormat.JPEG,
            SaveImageFileCallback(callback)
        )
    }
}
