/*
 * Offers a purchase prompt with two buttons: one only closes the dialog, and the other closes it
 * and opens PayActivity from the hosting activity. Unlike ActivityDialog, it does not show itself,
 * so the caller must call show.
 */
package com.selmevex.tools.picfix.view.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.view.activity.PayActivity

class AdditionDialog(val mContext: Activity) :
    Dialog(mContext, R.style.app_dialog) {
    init {
        initVew()
    }

    @SuppressLint("CheckResult")
    private fun initVew() {
        val inflater = LayoutInflater.from(mContext)
        val v: View = inflater.inflate(R.layout.d_addtion, null)
        setContentView(v)
        setCancelable(true)
        val btn_cancel = v.findViewById<Button>(R.id.btn_cancel)
        val btn_purchase = v.findViewById<Button>(R.id.btn_purchase)
        btn_cancel.setOnClickListener {
            cancel()
        }
        btn_purchase.setOnClickListener {
            cancel()
            // cancel runs first, so the dialog is gone before PayActivity opens.
            mContext.startActivity(Intent(mContext, PayActivity::class.java))
        }
    }

    override fun show() {
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        // FILL_PARENT is the older name for MATCH_PARENT, so the dialog spans the whole window
        // width while staying vertically centered.
        lp.width = WindowManager.LayoutParams.FILL_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
        super.show()
    }
}
