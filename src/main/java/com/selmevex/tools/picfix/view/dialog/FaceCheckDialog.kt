/*
 * Shows a confirmation dialog with a caller-supplied title and reports the user's choice through a
 * Callback. The constructor only builds the view, so the caller must call show(). show() centers
 * the window and sets it to three quarters of the screen width. Each button closes the dialog
 * before it calls onSuccess or onCancel.
 */
package com.selmevex.tools.picfix.view.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.callback.Callback
import com.selmevex.tools.picfix.utils.AppUtil

class FaceCheckDialog (context: Context, titleName: String, callback: Callback) :
    Dialog(context, R.style.app_dialog) {
    private lateinit var title: TextView
    private lateinit var submit: Button
    private lateinit var cancel: Button

    private val mContext: Context = context
    private val mCallback: Callback = callback
    private val mTitleName: String = titleName
    init {
        initVew()
    }

    @SuppressLint("InflateParams")
    private fun initVew() {
        val inflater = LayoutInflater.from(mContext)
        val v: View = inflater.inflate(R.layout.d_face_check, null)
        setContentView(v)
        // Because the dialog is cancelable, the back button closes it without calling either
        // callback method.
        setCancelable(true)
        title = v.findViewById(R.id.export_title)
        submit = v.findViewById(R.id.dialog_ok)
        cancel = v.findViewById(R.id.dialog_cancel)
        submit.setOnClickListener {
            // The dialog is cancelled before the callback runs, so it is already closing when the
            // callback opens another screen or dialog.
            cancel()
            mCallback.onSuccess()
        }
        cancel.setOnClickListener {
            cancel()
            mCallback.onCancel()
        }
        title.text = mTitleName
    }

    override fun show() {
        window!!.decorView.setPadding(0, 0, 0, 0)
        val win = window!!
        val lp: WindowManager.LayoutParams = win.attributes
        lp.gravity = Gravity.CENTER
        lp.width = AppUtil.getScreenWidth(context) * 3 / 4 //设置宽度
        win.attributes = lp
        super.show()
    }
}
