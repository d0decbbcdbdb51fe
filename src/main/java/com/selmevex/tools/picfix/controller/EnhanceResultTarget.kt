/*
 * Receives the bitmap Glide loaded from an enhancement result URL and saves it into the app cache
 * as PNG. The outcome reaches the ResultCallback through EnhanceResultSaveCallback, while a failed
 * load reports directly with a fixed message.
 */
package com.selmevex.tools.picfix.controller

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.selmevex.tools.picfix.callback.ResultCallback
import com.selmevex.tools.picfix.utils.FileUtil

class EnhanceResultTarget internal constructor(
    private val activity: Activity,
    private val callback: ResultCallback
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        FileUtil.saveImageToCache(
            activity, resource, Bitmap.CompressFormat.PNG,
            EnhanceResultSaveCallback(
                callback
            )
        )
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        callback.onFailed("结果图片无法读取")
    }

    /**
     * The bitmap is not kept after onResourceReady, so clearing needs no cleanup.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
