/*
 * Forwards a task's outcome to ImageLoadingActivity: success opens the task-done page with the
 * result path, and failure toasts the message and closes the activity.
 */
package com.selmevex.tools.picfix.view.activity

import com.selmevex.tools.picfix.callback.ResultCallback
import com.selmevex.tools.picfix.utils.ToastUtil

class CartoonCallback: ResultCallback {
    private val imageLoadingActivity: ImageLoadingActivity

    constructor(imageLoadingActivity: ImageLoadingActivity) {
        this.imageLoadingActivity = imageLoadingActivity;
    }

    override fun onSuccess(path: String) {
        imageLoadingActivity.runOnUiThread{
            imageLoadingActivity.openTaskDonePage(path)
        }
    }

    override fun onFailed(msg: String) {
        imageLoadingActivity.runOnUiThread{
            ToastUtil.showLong(imageLoadingActivity, "发生错误：" + msg)
            // finish() runs after the toast is queued, so the message stays visible while the
            // failed loading activity is closed.
            imageLoadingActivity.finish()
        }
    }
}
