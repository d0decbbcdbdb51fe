/*
 * Shows a permission explanation as a dialog that back and outside taps cannot dismiss, so the
 * user leaves only through one of the two buttons. Each button calls exactly one Callback method.
 */
package com.selmevex.tools.picfix.view.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.selmevex.tools.picfix.callback.Callback

/**
 * Explains why the app asks for permissions before the system asks: agree (onSuccess) or refuse
 * (onCancel).
 */
class AuthDialog(private val activity: Activity, private val callback: Callback) {
    fun show() {
        AlertDialog.Builder(activity)
            .setTitle("权限说明")
            .setMessage("为了读取和保存您的照片，并识别设备以保障账号安全，需要获取存储和设备信息权限。")
            .setCancelable(false)
            .setPositiveButton("同意") { _, _ -> callback.onSuccess() }
            .setNegativeButton("拒绝") { _, _ -> callback.onCancel() }
            .show()
    }
}
