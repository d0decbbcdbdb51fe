/*
 * Builds and immediately shows a centered, dimmed, cancelable two-button dialog. Constructing it
 * is enough to display it: init inflates the layout, wires both buttons and calls the overridden
 * show(), which sizes the window before the base show. Each button dismisses the dialog, then
 * reports its choice through callback.
 */
package com.selmevex.tools.picfix.view.dialog

import android.app.Activity
import android.view.Gravity
import android.view.WindowManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.selmevex.tools.picfix.databinding.DialogGuestBinding
import com.selmevex.tools.picfix.utils.AppUtil
import com.selmevex.tools.picfix.view.base.BaseDialog

/**
 * 游客对话框
 */
class GuestDialog(activity: Activity, callback: (fixed: Boolean) -> Unit) : BaseDialog(activity) {

    private lateinit var binding: DialogGuestBinding
    private val activity = activity
    private val callback = callback

    /**
     * The property initializers above run first, so activity is already set when show() reads it
     * from here.
     */
    init {
        initVew()
    }

    private fun initVew() {
        binding = DialogGuestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)
        // Left reports true and right reports false; backing out of the dialog invokes no callback
        // in this class.
        binding.tvLeft.setOnClickListener {
            cancel()
            callback.invoke(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.tvRight.setOnClickListener {
            cancel()
            callback.invoke(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        show()
    }

    override fun show() {
        val size = AppUtil.getScreenWidth(activity)
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes.also {
            it.gravity = Gravity.CENTER
            // Three quarters of screen width, e.g. a 1080 px screen gives 810.
            it.width = size * 3 / 4
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            it.dimAmount = 0.6f
        }
        window!!.attributes = lp
        super.show()
    }
}
