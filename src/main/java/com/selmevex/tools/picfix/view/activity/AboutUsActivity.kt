/*
 * Fills the shared title bar and a version line built from the package info.
 */
package com.selmevex.tools.picfix.view.activity

import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.databinding.AAboutUsBinding
import com.selmevex.tools.picfix.databinding.ActivityBaseBinding
import com.selmevex.tools.picfix.utils.AppUtil
import com.selmevex.tools.picfix.view.base.BaseActivity

/**
 * The app's name and version.
 */
class AboutUsActivity : BaseActivity() {
    private lateinit var binding: AAboutUsBinding

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        // Attaches this page into the base layout's flBase container.
        binding = AAboutUsBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.includeTitle.titleName.setText(R.string.setting_about_us)
        binding.includeTitle.ivBack.setOnClickListener { finish() }
    }

    override fun initData() {
        // Reads like "<app name> v2.0" for versionName "2.0"; an unknown package leaves only " v"
        // after the name.
        binding.tvVersion.text = getString(R.string.app_name) + " v" + AppUtil.getPackageVersionName(this, packageName)
    }
}
