/*
 * Shows a centered dialog as soon as it is constructed and reports a page view. Tapping its button
 * stores "activity_show" as true in MMKV, reports a click, closes the dialog and then runs the
 * caller's callback.
 */
package com.selmevex.tools.picfix.view.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.tencent.mmkv.MMKV
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.controller.SenEventManager
import com.selmevex.tools.picfix.utils.AppUtil

class ActivityDialog(private val context: Activity, private val res: () -> Unit) :
    Dialog(context, R.style.app_dialog_2) {
    init {
        initVew()
    }

    /**
     * Despite the name, it holds the dialog's action button; it is assigned in initVew, which runs
     * during init.
     */
    private lateinit var cancel: TextView

    @SuppressLint("CheckResult")
    private fun initVew() {
        val inflater = LayoutInflater.from(context)
        val v: View = inflater.inflate(R.layout.d_activity_first, null)
        setContentView(v)
        setCancelable(true)
        cancel = v.findViewById<TextView>(R.id.dialog_task)
        cancel.setOnClickListener {
            // The flag is persisted through MMKV, so it outlives this dialog and the process.
            MMKV.defaultMMKV().encode("activity_show", true)
            SenEventManager.commonEventReport("click", "new_line", "try_btn")
            cancel()
            res()
        }
        SenEventManager.commonEventReport("page_view", "new_line")

        show()

    }

    override fun show() {
        // Clearing the padding lets the width set below reach the content edge to edge.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        // Width is 80% of the screen, with integer division: on a 1080-pixel screen, 1080 * 8 / 10
        // = 864 pixels.
        lp.width = AppUtil.getScreenWidth(context) * 8 / 10
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
        super.show()
    }
}
