/*
 * Shows a full-width sheet pinned to the bottom of the screen right on construction, with a cancel
 * action and a delete action that hands off to callback.
 */
package com.selmevex.tools.picfix.view.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.WindowManager
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.databinding.DMoreBinding

class MoreDialog(
    activity: Activity,
    val callback: () -> Unit
) : Dialog(activity, R.style.app_dialog_2) {

    private lateinit var binding: DMoreBinding

    init {
        initVew()
    }

    private fun initVew() {
        binding = DMoreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)
        // The dialog is shown before the listeners are set, but they are attached in the same
        // call, before any tap can arrive.
        show()

        binding.cancel.setOnClickListener {
            this.cancel()
        }

        // Delete closes the dialog before invoking callback, while cancel only closes it.
        binding.delete.setOnClickListener {
            this.cancel()
            callback()
        }
    }

    override fun show() {
        window!!.decorView.setPadding(0, 0, 0, 0) //消除边距
        val lp = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
        super.show()
    }


}
