/*
 * Shows a centered guide dialog as soon as it is constructed. Its single tvSave button closes the
 * dialog and then runs callback.
 */
package com.selmevex.tools.picfix.view.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.WindowManager
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.databinding.DialogMemberGuideBinding
import com.selmevex.tools.picfix.utils.AppUtil

class MemberGuideDialog(
    private val activity: Activity,
    private val callback: () -> Unit
) : Dialog(activity, R.style.app_dialog_2) {

    private lateinit var binding: DialogMemberGuideBinding

    init {
        initVew()
    }

    private fun initVew() {
        binding = DialogMemberGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)
        binding.tvSave.setOnClickListener {
            // The cancel runs before callback, so the dialog is already closing by the time
            // callback starts any other UI.
            this.cancel()
            callback()
        }
        show()
    }


    override fun show() {
        window!!.decorView.setPadding(0, 0, 0, 0) //消除边距
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        // Four fifths of the screen width: for example, 1080 px gives 864 px.
        lp.width = AppUtil.getScreenWidth(activity) * 4 / 5
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
        super.show()
    }

}
