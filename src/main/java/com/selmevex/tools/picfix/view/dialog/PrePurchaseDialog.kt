/*
 * Asks the user to accept the payment terms before a purchase of a Server plan goes ahead.
 * Construction inflates the layout, picks a hint string by period_type, wires four clickable views
 * and shows the dialog at once. Agreeing closes the dialog and runs task. Refusing only closes it,
 * as do back presses and outside touches. The two agreement links open a TermsDialog whose action
 * starts AgreementActivity.
 */
package com.selmevex.tools.picfix.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.WindowManager
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.bean.Server
import com.selmevex.tools.picfix.databinding.DPrePurchaseBinding
import com.selmevex.tools.picfix.utils.AppUtil
import com.selmevex.tools.picfix.view.activity.AgreementActivity

class PrePurchaseDialog(
    private val activity: Activity,
    private val server: Server,
    private val task: () -> Unit
) :
    Dialog(activity, R.style.app_dialog_2) {

    private lateinit var binding: DPrePurchaseBinding

    init {
        initVew()
    }

    private fun initVew() {
        binding = DPrePurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)

        // Types 5, 2 and 4 each get their own hint string; other types, 3 included, keep the
        // layout's text.
        when (server.period_type) {
            5 -> {
                binding.tvHint.text = activity.getString(R.string.pay_agreement_08)
            }

            2 -> {
                binding.tvHint.text = activity.getString(R.string.pay_agreement_09)
            }

            4 -> {
                binding.tvHint.text = activity.getString(R.string.pay_agreement_10)
            }
        }
        binding.serviceRefuse.setOnClickListener {
            cancel()
        }
        binding.serviceAgree.setOnClickListener {
            cancel()
            task()
        }
        binding.tvAgreement.setOnClickListener {
            toAgreementPage(1)
        }
        binding.tvAgreementCancel.setOnClickListener {
            toAgreementPage(2)
        }

        show()
    }

    /**
     * type 1 comes from tvAgreement and 2 from tvAgreementCancel. The type reaches only
     * TermsDialog, because the Intent carries no extra.
     */
    private fun toAgreementPage(type: Int) {
        TermsDialog(activity, type) {
            val intent = Intent(activity, AgreementActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun show() {
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        // 70% of the screen width in integer math: a width of 1080 px gives 1080 * 7 / 10 = 756.
        lp.width = AppUtil.getScreenWidth(activity) * 7 / 10
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
        super.show()
    }
}
