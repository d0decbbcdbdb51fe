/*
 * Centered dialog built from the d_activity_second layout, which is dismissed through its ok view
 * because cancelling with the back key is turned off.
 */
package com.selmevex.tools.picfix.view.views

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.utils.AppUtil

class FreeDialog(private val activity: Activity) : Dialog(activity, R.style.app_dialog) {

    private lateinit var ok:TextView

    init {
        initVew()
    }

    private fun initVew(){
        setContentView(LayoutInflater.from(activity).inflate(R.layout.d_activity_second,null))
        setCancelable(false)
        ok = findViewById(R.id.ok)
        ok.setOnClickListener {
            cancel()
        }
    }

    override fun show() {
        // Window settings are applied just before super.show, so each showing is centered, wraps
        // its content's height and is 50 narrower than the width AppUtil reports, for example 1030
        // for 1080. Zeroing the decor padding lets that width reach the window edges.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val window = window!!
        val wl = getWindow()!!.attributes
        wl.gravity = Gravity.CENTER
        wl.width = AppUtil.getScreenWidth(context) - 50
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = wl
        super.show()
    }
}
