/*
 * Receives a bitmap from a Glide load, logs it and hands it to the result function given at
 * construction.
 */
package com.selmevex.tools.picfix.controller

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.selmevex.tools.picfix.utils.JLog

class GetBitmapLoggingTarget:CustomTarget<Bitmap> {
    private val result: (Bitmap) -> Unit

    constructor(result: (Bitmap) -> Unit) : super() {
        this.result = result
    }


    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        JLog.d("resource = $resource")
        result.invoke(resource)
    }

    /**
     * There is nothing to release here: onResourceReady hands the bitmap on, and this target never
     * keeps it.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }

}
