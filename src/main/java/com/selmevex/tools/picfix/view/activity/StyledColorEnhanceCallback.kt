/*
 * Passes a ResultCallback outcome to ImageLoadingActivity on its UI thread. A success path is
 * handed unchanged to openTaskDonePage. A failure message is shown in a long toast after a fixed
 * error prefix, and the activity is not closed.
 */
package com.selmevex.tools.picfix.view.activity

import com.selmevex.tools.picfix.callback.ResultCallback
import com.selmevex.tools.picfix.utils.ToastUtil

class StyledColorEnhanceCallback : ResultCallback {
    private val activity: ImageLoadingActivity
    constructor(activity: ImageLoadingActivity){
        this.activity = activity
    }

    override fun onSuccess(path: String) {
        // Runs at once if already on the UI thread, otherwise queued to it.
        activity.runOnUiThread{
            activity.openTaskDonePage(path)
        }
    }

    override fun onFailed(msg: String) {
        // A failure only shows a toast; the activity stays open.
        activity.runOnUiThread{
            ToastUtil.showLong(activity, "发生错误：" + msg)
        }
    }
}
