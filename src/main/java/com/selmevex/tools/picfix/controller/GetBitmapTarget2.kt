package com.selmevex.tools.picfix.controller

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide target passing the loaded bitmap to result; it keeps no reference, so clearing needs
 * nothing.
 */
class GetBitmapTarget2:CustomTarget<Bitmap> {
    private val result: (Bitmap) -> Unit
    constructor(result: (Bitmap) -> Unit) : super() {
        this.result = result
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        result.invoke(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }

}
