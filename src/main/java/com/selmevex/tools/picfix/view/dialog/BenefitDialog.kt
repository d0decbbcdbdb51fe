/*
 * Builds and immediately shows a purchase offer dialog for a Server, which cannot be cancelled by
 * the back button, with prices taken from the server's price and a one-hour countdown.
 * Construction runs initVew, which inflates the layout, fills the texts, shows the window through
 * the overridden show, wires the two buttons and then starts the timer. Dismissing the dialog in
 * any way stops the timer.
 */
package com.selmevex.tools.picfix.view.dialog

import android.app.Activity
import android.app.Dialog
import android.os.CountDownTimer
import android.view.Gravity
import android.view.WindowManager
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.bean.Server
import com.selmevex.tools.picfix.databinding.DBenefitBinding
import com.selmevex.tools.picfix.utils.AppUtil

class BenefitDialog(val mContext: Activity, private val server: Server, private val openPay:()->Unit) : Dialog(mContext, R.style.app_dialog_2) {
    private lateinit var binding: DBenefitBinding
    private var timer: CountDownTimer? = null
    init {
        initVew()
    }

    private fun initVew() {
        binding = DBenefitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(false)

        // The frame is 90% of screen width, and its height keeps a 343:563 aspect ratio; a 1080 px
        // screen gives width 972 and height 972*563/343 = 1595 after integer division.
        val width = AppUtil.getScreenWidth(mContext) * 9 / 10
        val params = binding.flLayout.layoutParams.apply {
            this.width = width
            this.height = width * 563/343
        }
        binding.flLayout.layoutParams = params


        // The price is converted to a double and truncated toward zero, so a price of 29.9 shows
        // as 29.
        binding.tvPrice.text = server.price.toDouble().toInt().toString()
        binding.tvPay.text = "立即抢购¥${server.price.toDouble().toInt()}/终身"
        // The second price is the truncated price plus 200, so 29.9 gives ¥229.
        binding.tvOrginPrice1.text = "¥${server.price.toDouble().toInt() + 200}"
        binding.tvOrginPrice2.text = "¥${server.price.toDouble().toInt() + 200}"

        // The dialog is shown before its listeners and timer are set up, so callers only construct
        // it and never call show() themselves.
        show()
        binding.cancel.setOnClickListener {
            cancel()
            // Closing the offer also finishes the host activity.
            mContext.finish()
        }

        binding.tvPay.setOnClickListener {
            cancel()
            openPay.invoke()
        }

        initTimer()
        // Both buttons call cancel(), which dismisses the dialog, so this listener stops the
        // countdown on either path.
        setOnDismissListener { timer?.cancel() }
    }

    override fun show() {
        window!!.decorView.setPadding(0, 0, 0, 0)
        val win = window!!
        val lp: WindowManager.LayoutParams = win.attributes
        lp.gravity = Gravity.CENTER
        lp.width = AppUtil.getScreenWidth(mContext) * 9 / 10 //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        win.attributes = lp
        super.show()
    }

    private fun initTimer() {
        var i = 0
        // The countdown runs one hour and ticks about once a second; onFinish is empty, so the
        // last value shown stays on screen.
        timer =  object : CountDownTimer(3600 * 1000L, 1000){
            override fun onTick(millisUntilFinished: Long) {
                // The minutes view is written only on the first tick, always as "00".
                if (i == 0){
                    binding.minutes.text = "00"
                }
                val time = AppUtil.timeStamp2Date(millisUntilFinished.toString(), "mm:ss")
                val s = time.split(":")
                // The views are updated only when the formatted text splits into exactly two
                // parts; otherwise the previous text stays.
                if (s.size == 2){
                    binding.seconds.text = s[0]
                    binding.milliseconds.text = s[1]
                }
                i++
            }

            override fun onFinish() {

            }

        }

        timer!!.start()
    }
}
