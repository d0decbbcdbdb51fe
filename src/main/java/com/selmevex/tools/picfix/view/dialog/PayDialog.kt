/*
 * Builds a centered, content-sized dialog from the d_pay layout that the user cannot dismiss with
 * back or an outside tap. Unlike the other dialogs here, it is not shown on construction, so the
 * caller must call show().
 */
package com.selmevex.tools.picfix.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.callback.Callback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class PayDialog(context: Context, callback: Callback): Dialog(context, R.style.app_dialog), CoroutineScope by MainScope() {
    private lateinit var cancel: Button
    private lateinit var pay: Button
    private val mContext: Context = context
    private var mCallback: Callback = callback

    init {
        initVew()
    }

    private fun initVew() {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.d_pay, null)
        setContentView(view)
        setCancelable(false)
    }

    /**
     * Every cancel() call notifies mCallback.onCancel after the dialog closes. Because of
     * setCancelable(false), such calls come only from code, and dismiss() skips this hook.
     */
    override fun cancel() {
        super.cancel()
        mCallback.onCancel()
    }

    override fun show() {
        window!!.decorView.setPadding(0, 0, 0, 0) //消除边距
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
        super.show()
    }
}
