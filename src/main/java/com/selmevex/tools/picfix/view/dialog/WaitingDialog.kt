/*
 * Shows a cancelable busy indicator: a spinner tinted with the app's blue colour, in a centred
 * window almost as wide as the screen.
 */
package com.selmevex.tools.picfix.view.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.PorterDuff
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.utils.AppUtil

class WaitingDialog(private val activity: Activity) : Dialog(activity, R.style.app_dialog) {

    private var progress : ContentLoadingProgressBar? = null

    init {
        initVew()
    }

    private fun initVew() {
        var view = LayoutInflater.from(activity).inflate(R.layout.d_waiting, null)
        setContentView(view)
        setCancelable(true)
        progress = view.findViewById(R.id.progress)
        // MULTIPLY blends the blue colour into the spinner's own drawable rather than replacing it
        // with a flat colour.
        progress!!.indeterminateDrawable.setColorFilter(ContextCompat.getColor(context, R.color.color_blue), PorterDuff.Mode.MULTIPLY);

    }

    override fun show() {
        window!!.decorView.setPadding(0, 0, 0, 0)
        val window = window
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        // The width is 50 less than the screen width that AppUtil reports; for 1080, the window is
        // 1030 wide.
        lp.width = AppUtil.getScreenWidth(context) - 50
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        super.show()
    }
}
