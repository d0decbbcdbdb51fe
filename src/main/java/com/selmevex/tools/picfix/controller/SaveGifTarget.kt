/*
 * Takes the file Glide downloaded and copies it to a new .gif file under the SD path plus
 * Config.PICTURE_PATH. SaveGifFileCallback discards the copy result, so callers get no report.
 */
package com.selmevex.tools.picfix.controller

import android.app.Activity
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.selmevex.tools.picfix.config.Config
import com.selmevex.tools.picfix.utils.FileUtil
import java.io.File

class SaveGifTarget internal constructor(private val activity: Activity) :
    CustomTarget<File>() {
    override fun onResourceReady(
        resource: File,
        transition: Transition<in File>?
    ) {
        // The file name is the current time in milliseconds followed by .gif.
        val outPath = (FileUtil.getSDPath(activity) + Config.PICTURE_PATH
                + System.currentTimeMillis() + ".gif")
        FileUtil.copyFile(resource.absolutePath, outPath, SaveGifFileCallback())
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
