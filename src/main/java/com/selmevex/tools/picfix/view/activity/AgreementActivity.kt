/*
 * Chooses a title and text by index into the shared title bar layout; the consent buttons return a
 * result code to the caller.
 */
package com.selmevex.tools.picfix.view.activity

import android.view.View
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.databinding.AAgreementBinding
import com.selmevex.tools.picfix.databinding.ActivityBaseBinding
import com.selmevex.tools.picfix.view.base.BaseActivity

/**
 * The agreements, by the Int extra "index": 0 (or none) the user agreement, 1 the privacy policy,
 * 2 the auto-renewal agreement, 3 the first-run consent, which answers setResult(1) on agree and
 * setResult(2) on refuse.
 */
class AgreementActivity : BaseActivity() {
    private lateinit var binding: AAgreementBinding

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = AAgreementBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        val index = intent.getIntExtra("index", 0)
        // Any index outside 1 to 3, such as 7, falls to the user agreement.
        val (title, content) = when (index) {
            1 -> R.string.agreement_privacy to R.string.agreement_page_privacy
            2 -> R.string.pay_agreement_renew to R.string.agreement_page_renew
            3 -> R.string.agreement_consent to R.string.agreement_page_consent
            else -> R.string.agreement_service to R.string.agreement_page_service
        }
        binding.includeTitle.titleName.setText(title)
        binding.tvContent.setText(content)
        binding.includeTitle.ivBack.setOnClickListener { finish() }
        // The buttons are wired for every index but can only be reached while this row is visible,
        // that is for index 3.
        binding.llConsent.visibility = if (index == 3) View.VISIBLE else View.GONE
        binding.btnAgree.setOnClickListener { answer(1) }
        binding.btnRefuse.setOnClickListener { answer(2) }
    }

    override fun initData() {
    }

    private fun answer(resultCode: Int) {
        // setResult comes before finish so the code reaches the caller; the back arrow finishes
        // without one, leaving the default canceled result.
        setResult(resultCode)
        finish()
    }
}
