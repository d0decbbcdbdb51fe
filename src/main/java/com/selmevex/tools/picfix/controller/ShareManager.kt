/*
 * Turns a local file into a content Uri and opens the system chooser with it.
 */
package com.selmevex.tools.picfix.controller

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/**
 * Shares a result file through the system share sheet (WeChat's SDK takes no local videos).
 */
object ShareManager {
    fun shareFile(activity: Activity, file: File) {
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        val send = Intent(Intent.ACTION_SEND).apply {
            type = activity.contentResolver.getType(uri) ?: "*/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Without this grant, the receiving app could not open the content Uri.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivity(Intent.createChooser(send, "分享到"))
    }
}
