/*
 * Shows toasts and does nothing when the context is null or the message null or empty; show is the
 * short form.
 */
package com.selmevex.tools.picfix.utils

import android.content.Context
import android.widget.Toast

object ToastUtil {
    fun show(context: Context?, msg: String?) = showShort(context, msg)

    fun showShort(context: Context?, msg: String?) {
        if (context != null && !msg.isNullOrEmpty()) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun showLong(context: Context?, msg: String?) {
        if (context != null && !msg.isNullOrEmpty()) Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }
}
