/*
 * Receives a bitmap Glide loaded and hands it to FileUtil.savePNGImage together with the
 * SaveCallback given at construction. Clearing needs no cleanup, because the bitmap is not kept
 * after onResourceReady.
 */
package com.selmevex.tools.picfix.controller

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.selmevex.tools.picfix.callback.SaveCallback
import com.selmevex.tools.picfix.utils.FileUtil

class SaveImageTarget internal constructor(
    private val activity: Activity,
    private val callback: SaveCallback
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        FileUtil.savePNGImage(activity, resource, callback)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}

}
