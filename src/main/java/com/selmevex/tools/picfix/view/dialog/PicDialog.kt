/*
 * Displays one image, given by resource id, full screen through Glide, and closes only through its
 * own close icon. The constructor inflates the layout and binds the two image views but does not
 * show the dialog. The caller must call show(), which sizes the window to the display and starts
 * the image load.
 */
package com.selmevex.tools.picfix.view.dialog

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.selmevex.tools.picfix.R

class PicDialog(context: Context, private var resourceId: Int) :
    Dialog(context, R.style.app_dialog) {
    private val mContext: Context = context
    private lateinit var pic: ImageView
    private lateinit var cancel: ImageView

    init {
        initVew(context)
    }

    private fun initVew(context: Context) {
        val inflater = LayoutInflater.from(mContext)
        val v = inflater.inflate(R.layout.d_pics, null)

        setContentView(v)
        // Not cancelable, so back presses and outside touches do nothing; dialog_cancel is the
        // only way to close it.
        setCancelable(false)

        pic = v.findViewById(R.id.full_size_pic)
        cancel = v.findViewById(R.id.dialog_cancel)

        cancel.setOnClickListener { cancel() }

    }

    override fun onStart() {
        super.onStart()
    }

    override fun show() {
        // Uses the display's pixel size so the window covers the whole screen rather than wrapping
        // the image.
        val dm: DisplayMetrics = mContext.resources.displayMetrics
        val screenWidth = dm.widthPixels
        val screenHeight = dm.heightPixels

        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        lp.width = screenWidth
        lp.height = screenHeight
        window!!.attributes = lp


        Glide.with(mContext)
            .load(resourceId)
            .into(pic)

        super.show()
    }


}
