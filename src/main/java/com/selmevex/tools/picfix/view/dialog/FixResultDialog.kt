/*
 * Shows a result dialog as soon as it is constructed, centered at four fifths of the screen width
 * with a height that wraps its content. The save text only closes the dialog; no callback or
 * result is passed back to the caller.
 */
package com.selmevex.tools.picfix.view.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.WindowManager
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.databinding.PopFixResultBinding
import com.selmevex.tools.picfix.utils.AppUtil

class FixResultDialog(private val activity: Activity) : Dialog(activity, R.style.app_dialog_2) {
    private lateinit var binding: PopFixResultBinding
    init {
        initVew()
    }
    private fun initVew() {
        binding = PopFixResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)

        binding.tvSave.setOnClickListener {
            cancel()
        }

        show()
    }

    override fun show() {
        window!!.decorView.setPadding(0, 0, 0, 0)
        val win = window!!
        val lp: WindowManager.LayoutParams = win.attributes
        lp.gravity = Gravity.CENTER
        lp.width = AppUtil.getScreenWidth(activity) * 4 / 5 //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        win.attributes = lp
        super.show()
    }
}
