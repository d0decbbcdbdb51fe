/*
 * Receives the task id produced by the face enhancement request and asks manager to fetch that
 * task's result for callback.
 */
package com.selmevex.tools.picfix.controller

import android.app.Activity
import com.selmevex.tools.picfix.callback.ResultCallback

class FaceEnhanceResultFunction(
    private val manager: ImageManager,
    private val activity: Activity,
    private val callback: ResultCallback
): (String) -> Unit
{
    override fun invoke(taskId: String) {
        manager.getEnhanceResult(activity, taskId, callback)
    }
}
