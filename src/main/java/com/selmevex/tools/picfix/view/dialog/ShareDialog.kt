/*
 * Each show() builds a new SharePop and anchors it to the activity's decor view. The user's choice
 * goes back through the given DialogCallback.
 */
package com.selmevex.tools.picfix.view.dialog

import android.app.Activity
import com.selmevex.tools.picfix.callback.DialogCallback
import com.selmevex.tools.picfix.view.views.SharePop

/**
 * The share sheet of the result page and the settings: SharePop at the bottom of the screen,
 * answering "wechat_share" or "whchat_pyq_share".
 */
class ShareDialog(private val activity: Activity, private val callback: DialogCallback) {
    fun show() = SharePop(activity, callback).showPopupWindow(activity.window.decorView)
}
