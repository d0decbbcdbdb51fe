/*
 * Turns an enhancement task's result URL into a saved image. A blank or whitespace-only URL sends
 * the task ID back to ImageManager.getEnhanceResult with the same callback. Any other URL is
 * loaded by Glide as a bitmap.
 */
package com.selmevex.tools.picfix.controller

import android.app.Activity
import com.bumptech.glide.Glide
import com.selmevex.tools.picfix.callback.ResultCallback

internal class EnhanceResultLoader internal constructor(
    private val manager: ImageManager, private val       activity: Activity,
    private val taskId: String, private val              callback: ResultCallback
) : Function1<String, Unit> {
    override fun invoke(url: String) {
        // No result URL yet: query the task again
        if (url.isBlank()) {
            manager.getEnhanceResult(activity, taskId, callback)
            return
        }
        // From here EnhanceResultTarget takes over and reports success or failure to callback.
        Glide.with(activity).asBitmap().load(url).into(EnhanceResultTarget(activity, callback))
    }
}
