/*
 * Runs one poll of an enhancement task: it queries url with the encoded key and taskId, parses the
 * JSON into TaskInfo and picks one of three outcomes. A code other than 200 fails through
 * callback. No data yet starts another poll through manager. Data present makes manager fetch the
 * output bitmap, which EnhanceResultBitmapFunction saves as PNG and reports.
 */
package com.selmevex.tools.picfix.controller

import android.app.Activity
import com.google.gson.Gson
import com.selmevex.tools.picfix.bean.TaskInfo
import com.selmevex.tools.picfix.callback.ResultCallback
import com.selmevex.tools.picfix.utils.HttpUtil
import com.selmevex.tools.picfix.utils.JLog
import java.net.URLEncoder

class EnhanceResultTask(
    private val key:String,
    private val url:String,
    private val taskId:String,
    private val callback: ResultCallback,
    private val manager: ImageManager,
    private val activity: Activity
):(()->Unit) {
    override fun invoke() {

        // Encoded so that characters such as & or = in the key cannot break the query string.
        val encodedKey = URLEncoder.encode(key,"utf-8")

        val result = HttpUtil.get("$url?hostapi_api_key=$encodedKey&taskid=$taskId")
        JLog.i("result = $result")
        val taskInfo = Gson().fromJson(result, TaskInfo::class.java)
        if (taskInfo.code != 200){
            callback.onFailed(taskInfo.message)
            return
        }

        // no result data yet: query the task again
        if (taskInfo.data == null) {
            manager.getEnhanceResult(activity, url, key, taskId, callback)
        } else {
            manager.getBitmap(
                activity,
                taskInfo.data!!.callback_data.output_url,
                callback::onFailed,
                EnhanceResultBitmapFunction(activity, callback)
            )
        }

    }

}
