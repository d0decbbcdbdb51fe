/*
 * Connects a Glide bitmap load to two Kotlin lambdas. ImageManager.getBitmap uses it so that a
 * result image that fails to load reaches the caller's onFailed.
 */
package com.selmevex.tools.picfix.controller

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide target passing the loaded bitmap to result, or a message to failed when it can't be
 * loaded; it keeps no reference, so clearing needs nothing.
 */
class BitmapOrFailureTarget:CustomTarget<Bitmap> {
    private val result: (Bitmap) -> Unit
    private val failed: (String) -> Unit
    constructor(result: (Bitmap) -> Unit, failed: (String) -> Unit) : super() {
        this.result = result
        this.failed = failed
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // Every failure gets the same fixed message whatever its cause, the same text checkResult
        // uses when Base64 data does not decode.
        failed("结果图片无法读取")
    }

    /**
     * The transition is ignored and the bitmap is passed on as delivered.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        result.invoke(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }

}
