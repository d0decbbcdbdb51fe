/*
 * Shows a centered, dimmed consent dialog as soon as it is constructed, whose text turns two
 * bracketed titles into blue, non-underlined links that open AgreementActivity. It cannot be
 * cancelled, so only the two buttons close it; each first stores its choice under "service_agree"
 * in BaseDialog's local storage, then cancels and passes the same boolean to callback.
 */
package com.selmevex.tools.picfix.view.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.selmevex.tools.picfix.databinding.DialogGuideBinding
import com.selmevex.tools.picfix.utils.AppUtil
import com.selmevex.tools.picfix.view.activity.AgreementActivity
import com.selmevex.tools.picfix.view.base.BaseDialog

/**
 * 引导对话框
 */
class GuideDialog(activity: Activity, callback: (agree: Boolean) -> Unit) : BaseDialog(activity) {

    private lateinit var binding: DialogGuideBinding
    private val activity = activity
    private val callback = callback

    /**
     * activity and callback are assigned by the initializers above before this runs, and show()
     * and the listeners rely on them.
     */
    init {
        initVew()
    }

    private fun initVew() {
        binding = DialogGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(false)
        initAgreementClick()
        binding.tvLeft.setOnClickListener {
            getLocalStorage().encode("service_agree", false)
            cancel()
            callback.invoke(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.tvRight.setOnClickListener {
            getLocalStorage().encode("service_agree", true)
            cancel()
            callback.invoke(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        show()
    }

    private fun initAgreementClick() {
        val builder =
            SpannableStringBuilder("感谢使用本软件, 我们非常重视您的个人信息和隐私保护。为了更好的保障您的个人权益，在您使用我们的产品前，请务必阅读并同意我们的《隐私政策》和《用户协议》内的所有条款。您点击“同意并继续”即表示您已经阅读并同意以上协议的全部内容。请点击“同意”按钮继续，开始使用我们的产品和服务。")
        // Offsets are character indices into the text: [63,69) and [70,76) each cover one
        // bracketed title including its brackets, so any change to the wording must move them.
        builder.setSpan(ForegroundColorSpan(Color.BLUE), 63, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(Color.BLUE), 70, 76, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The first title opens page index 1, the second index 2.
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                toAgreementPage(1)
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            // Skipping super keeps ClickableSpan from applying its link color and underline, so
            // the blue from the color spans stays.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 63, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                toAgreementPage(2)
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 70, 76, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvContent.setText(builder)
        // Without LinkMovementMethod the TextView would not dispatch taps to the ClickableSpans.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun toAgreementPage(index: Int) {
        val intent = Intent(activity, AgreementActivity::class.java)
        intent.putExtra("index", index)
        // Request code 1 sends any result to the host activity's onActivityResult, not to this
        // dialog.
        activity.startActivityForResult(intent, 1)
    }

    override fun show() {
        val size = AppUtil.getScreenWidth(activity)
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes.also {
            it.gravity = Gravity.CENTER
            // Width is three quarters of screen width; assigning flags replaces any existing
            // window flags with FLAG_DIM_BEHIND alone.
            it.width = size * 3 / 4
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            it.dimAmount = 0.6f
        }
        window!!.attributes = lp
        super.show()
    }
}
