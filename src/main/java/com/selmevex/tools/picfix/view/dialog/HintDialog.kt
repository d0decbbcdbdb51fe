/*
 * Shows a centered confirmation dialog with a title, a message and two buttons, and reports the
 * pressed button through func. Construction inflates the layout, wires the buttons, fills the
 * texts and shows the dialog at once, so a caller only has to build it.
 */
package com.selmevex.tools.picfix.view.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.selmevex.tools.picfix.databinding.DialogHintBinding
import com.selmevex.tools.picfix.utils.AppUtil
import com.selmevex.tools.picfix.view.base.BaseDialog

class HintDialog(
    private val activity: Activity,
    private val title: String,
    private val content: String,
    private val isHide: Boolean,
    private val firstBtnName: String,
    private val secondBtnName: String,
    private val func: (dialog: HintDialog, type: Type) -> Unit
) : BaseDialog(activity) {

    private lateinit var binding: DialogHintBinding

    enum class Type {
        Left, Right
    }

    init {
        initVew()
    }

    private fun initVew() {
        binding = DialogHintBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)

        // Neither listener dismisses the dialog. func receives this dialog so that the caller
        // decides whether to close it.
        binding.btnCancel.setOnClickListener {
            func(this, Type.Left)
        }

        binding.btnTask.setOnClickListener {
            func(this, Type.Right)
        }

        initData()
        show()
    }

    private fun initData() {
        binding.tvTitle.text = title
        binding.tvContent.text = content
        binding.btnCancel.text = firstBtnName
        binding.btnTask.text = secondBtnName
        // When isHide is set, only the right button remains, so func can then only receive
        // Type.Right.
        if (isHide) {
            binding.btnCancel.visibility = View.GONE
        }
    }

    override fun show() {
        val screenWidth = AppUtil.getScreenWidth(activity)
        window!!.decorView.setPadding(0, 0, 0, 0)
        val dialogWindow = window
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        // Multiplying before dividing keeps precision: a 1080 px wide screen gives 864 px. The
        // flags assignment below replaces any existing window flags instead of adding to them.
        lp.width = 8 * screenWidth / 10
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        lp.dimAmount = 0.5f
        dialogWindow!!.attributes = lp
        super.show()
    }
}
