/*
 * Builds a bottom sheet that spells out the auto-renewal terms for one Server plan: today's date,
 * two dates ahead, the first-period price and the renewal price. All work runs from the
 * constructor. initVew inflates the binding, wires the confirm view, fills the dates through
 * initData, shows the dialog and then writes the price texts, so creating an instance is enough to
 * display it. Both the dates and the price texts depend on the same two fields, period_type and
 * can_try, and only types 2, 3 and 4 change them.
 */
package com.selmevex.tools.picfix.view.dialog

import android.app.Activity
import android.view.Gravity
import android.view.WindowManager
import com.selmevex.tools.picfix.bean.Server
import com.selmevex.tools.picfix.databinding.DialogPayRuleBinding
import com.selmevex.tools.picfix.utils.AppUtil
import com.selmevex.tools.picfix.utils.JLog
import com.selmevex.tools.picfix.view.base.BaseDialog

/**
 * res runs only when tvTask is tapped, after the dialog has been cancelled; a cancel by back or
 * outside touch does not run it.
 */
class PayRuleDialog(
    val activity: Activity,
    private val server: Server,
    private val res: () -> Unit,
) :
    BaseDialog(activity) {
    private lateinit var binding: DialogPayRuleBinding

    init {
        initVew()
    }

    private fun initVew() {
        binding = DialogPayRuleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)

        // First-period price rounded to two decimals, e.g. price 30 with first_buy_discount 0.5
        // gives "15.00". It is computed even when the trial branch below shows try_price instead.
        val price = String.format("%.2f", (server.price.toFloat() * server.first_buy_discount))

        binding.tvTask.setOnClickListener {
            cancel()
            res()
        }
        JLog.d("server",server.toString())

        // initData must run after binding is assigned above, since it writes into the same views.
        initData()

        show()

        // The renewal unit follows period_type: 2 is month, 3 quarter and 4 year. Any other value
        // leaves both texts as the layout defines them. With a trial the first text shows
        // try_price and the renewal uses the full server.price; without one the first period shows
        // the discounted price.
        when (server.period_type) {
            2 -> {
                if (server.can_try) {
                    binding.tvFirstDes.text = "${server.try_price}元/${server.try_days}天试用体验"
                    binding.tvNextDateDes.text =
                        "${server.try_days}天体验到期后，按${server.price}元/月自动续费，畅享会员权益"
                } else {
                    binding.tvFirstDes.text = "$price" + "元/首月"
                    binding.tvNextDateDes.text =
                        "首月到期后，按${server.price}元/月自动续费，畅享会员权益"
                }
            }

            3 -> {
                if (server.can_try) {
                    binding.tvFirstDes.text = "${server.try_price}元/${server.try_days}天试用体验"
                    binding.tvNextDateDes.text =
                        "${server.try_days}天体验到期后，按${server.price}元/季度自动续费，畅享会员权益"
                } else {
                    binding.tvFirstDes.text = "$price" + "元/首季"
                    binding.tvNextDateDes.text =
                        "首季到期后，按${server.price}元/季度自动续费，畅享会员权益"
                }
            }

            4 -> {
                if (server.can_try) {
                    binding.tvFirstDes.text = "${server.try_price}元/${server.try_days}天试用体验"
                    binding.tvNextDateDes.text =
                        "${server.try_days}天体验到期后，按${server.price}元/年自动续费，畅享会员权益"
                } else {
                    binding.tvFirstDes.text = "$price" + "元/首年"
                    binding.tvNextDateDes.text =
                        "首年到期后，按${server.price}元/年自动续费，畅享会员权益"
                }
            }
        }


    }

    private fun initData() {
        val now = AppUtil.getTodayDate()
        binding.apply {
            tvDateOne.text = now
            // With a trial, tvDateTwo is one day before its end and tvDateThree its end, so
            // try_days 3 gives +2 and +3.
            if (server.can_try) {
                // The L in 1000L makes the whole product Long. In Int arithmetic, 86,400,000 ms
                // per day times 25 days already exceeds Int.MAX_VALUE.
                val three = AppUtil.timeStamp2Date(
                    System.currentTimeMillis() + 24 * 3600 * 1000L * server.try_days,
                    "yyyy-MM-dd"
                )
                val two = AppUtil.timeStamp2Date(
                    System.currentTimeMillis() + 24 * 3600 * 1000L * (server.try_days - 1),
                    "yyyy-MM-dd"
                )
                tvDateTwo.text = two
                tvDateThree.text = three
            } else {
                // Without a trial, types 2, 3 and 4 use 30, 90 and 360 day spans, with tvDateTwo
                // one day before the end. Other types set neither date.
                when (server.period_type) {
                    2 -> {
                        val two =
                            AppUtil.timeStamp2Date(
                                System.currentTimeMillis() + 24 * 3600 * 1000L * 29,
                                "yyyy-MM-dd"
                            )
                        val three =
                            AppUtil.timeStamp2Date(
                                System.currentTimeMillis() + 24 * 3600 * 1000L * 30,
                                "yyyy-MM-dd"
                            )
                        tvDateTwo.text = two
                        tvDateThree.text = three
                    }

                    3 -> {
                        val two =
                            AppUtil.timeStamp2Date(
                                System.currentTimeMillis() + 24 * 3600 * 1000L * 89,
                                "yyyy-MM-dd"
                            )
                        val three =
                            AppUtil.timeStamp2Date(
                                System.currentTimeMillis() + 24 * 3600 * 1000L * 90,
                                "yyyy-MM-dd"
                            )
                        tvDateTwo.text = two
                        tvDateThree.text = three
                    }

                    4 -> {
                        val two =
                            AppUtil.timeStamp2Date(
                                System.currentTimeMillis() + 24 * 3600 * 1000L * 359,
                                "yyyy-MM-dd"
                            )
                        val three =
                            AppUtil.timeStamp2Date(
                                System.currentTimeMillis() + 24 * 3600 * 1000L * 360,
                                "yyyy-MM-dd"
                            )
                        tvDateTwo.text = two
                        tvDateThree.text = three
                    }
                }
            }

        }
    }

    /**
     * Places the window full width at the bottom with a 50% dim behind, then shows it. Assigning
     * flags replaces any flags the attributes held before.
     */
    override fun show() {
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        lp.dimAmount = .5f
        window!!.attributes = lp
        super.show()
    }
}
