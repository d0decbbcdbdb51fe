/*
 * After one file upload, posts the key and the uploaded URL as JSON to Config.OLD_PHOTO_URL and
 * parses the reply as a Task. A task ID goes to manager.getEnhanceResult together with the same
 * URL and key. Otherwise the failure goes to callback.
 */
package com.selmevex.tools.picfix.controller

import android.app.Activity
import android.util.ArrayMap
import com.google.gson.Gson
import com.selmevex.tools.picfix.bean.Task
import com.selmevex.tools.picfix.callback.ResultCallback
import com.selmevex.tools.picfix.callback.UploadCallback
import com.selmevex.tools.picfix.config.Config
import com.selmevex.tools.picfix.utils.GsonUtils
import com.selmevex.tools.picfix.utils.HttpUtil
import com.selmevex.tools.picfix.utils.JLog

class OldEnhanceUploadCallback internal constructor(
    private val filePath: String,
    private val manager: ImageManager,
    private val activity: Activity,
    private val callback: ResultCallback
) : UploadCallback {
    override fun onSuccess(path: String) {
        // Gson writes the two entries as one flat JSON object with the keys hostapi_api_key and
        // input_url.
        val map: MutableMap<String, String> = ArrayMap()
        map["hostapi_api_key"] = Config.ID_PHOTO_OLD_KEY
        map["input_url"] = path
        val json: String = GsonUtils.toJson(map)
        JLog.i("file path = $filePath")
        JLog.i("url = ${Config.OLD_PHOTO_URL}")
        // The call returns the reply body directly, so this method waits until the request
        // completes, and a null reply counts as a network failure.
        val response: String? =
            HttpUtil.postWithoutToken(Config.OLD_PHOTO_URL, json, "application/json")
        if (response != null) {
            val task = Gson().fromJson(response, Task::class.java)
            // A reply that parses without a taskid counts as an error, and its message field is
            // passed on as the failure text.
            if (task.taskid != null) {
                manager.getEnhanceResult(activity, Config.OLD_PHOTO_URL, Config.ID_PHOTO_OLD_KEY, task.taskid!!, callback)
            } else {
                callback.onFailed(task.message)
            }
        } else {
            callback.onFailed("网络请求失败")
        }
    }

    override fun onFailed(msg: String) {
        callback.onFailed(msg)
    }
}
