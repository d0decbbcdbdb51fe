/*
 * ImageManager.getBitmap uses this target for Uri loads. It has no failure path, so a load that
 * fails calls nothing back.
 */
package com.selmevex.tools.picfix.controller

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide target forwarding the loaded bitmap to result; no bitmap is stored, so clearing does
 * nothing.
 */
class BitmapResultTarget : CustomTarget<Bitmap> {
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
