/*
 * Drives one image-editing screen. It reads the feature key "from" and the image paths from the
 * launching intent, shows the option panel for that feature, and loads the image into a card sized
 * to the screen width. When the generate button is pressed, it checks login and membership, then
 * forwards everything to a loading screen or a result screen. Fields such as style, gender,
 * progressValue, face and area are filled by the option widgets or by beginFix, and are read only
 * when openLoadingPage packs them as extras. checkPay runs on every resume and stores mStatus,
 * which beginFix then uses to choose between the pay page, an add-times dialog or continuing.
 */
package com.selmevex.tools.picfix.view.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.mmkv.MMKV
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.bean.DrawCallback
import com.selmevex.tools.picfix.bean.UserInfo
import com.selmevex.tools.picfix.callback.Callback
import com.selmevex.tools.picfix.callback.FileCallback
import com.selmevex.tools.picfix.controller.AdManager
import com.selmevex.tools.picfix.controller.DataManager
import com.selmevex.tools.picfix.controller.ImageManager
import com.selmevex.tools.picfix.controller.LogReportManager
import com.selmevex.tools.picfix.controller.PayManager
import com.selmevex.tools.picfix.controller.SenEventManager
import com.selmevex.tools.picfix.databinding.AImageBinding
import com.selmevex.tools.picfix.databinding.ActivityBaseBinding
import com.selmevex.tools.picfix.utils.AppUtil
import com.selmevex.tools.picfix.utils.FileUtil
import com.selmevex.tools.picfix.utils.GsonUtils
import com.selmevex.tools.picfix.utils.JLog
import com.selmevex.tools.picfix.utils.ToastUtil
import com.selmevex.tools.picfix.view.base.BaseActivity
import com.selmevex.tools.picfix.view.dialog.FaceCheckDialog

/**
 * 处理页
 */
class ImageActivity : BaseActivity() {

    /**
     * Feature key from the intent. Every branch in initData and beginFix switches on it, and it is
     * forwarded unchanged to the next screen.
     */
    var from: String? = null//功能
    /**
     * Set straight from the intent for the four file tools, or to the compressed copy in
     * initWidget. For remove_wm, beginFix later overwrites it with a cached JPEG of the selection
     * view, and beginFix refuses to continue while it is null.
     */
    var firstPath: String? = null//第一张图路径
    /**
     * For smear it holds the cached JPEG of the painted layer; otherwise it holds the compressed
     * "second_uri" image, if there is one.
     */
    private var secondPath: String? = null//第二张图路径
    /**
     * Forwarded as the "uri_list" extra in openLoadingPage.
     */
    private val uriList = ArrayList<String>()
    /**
     * Stays 0 until the seekbar reports a change and is at least 10 after that (see initAgeTrans),
     * so beginFix treats 0 as no age chosen.
     */
    private var progressValue = 0//AI转龄seekbar进度
    private var gender = 0//性别转换，0为男换女，1为女换男
    /**
     * Written by the colour-enhance radios, or by beginFix from the hair radios or the "style"
     * extra, and sent on as the "style" extra.
     */
    private var style: String? = null//风格
    /**
     * JSON of the selection map from imageSelectArea, filled only for remove_wm.
     */
    private var area: String? = null//选中区域坐标
    /**
     * Sent as the "face" extra. It is true for "old", and for "definition" it follows the
     * FaceCheckDialog choice.
     */
    private var face = false
    /**
     * Read from the "format" extra (default -1) for the four file tools and passed on to the
     * result screen.
     */
    private var format: Int? = null//格式转换类型
    private lateinit var binding: AImageBinding
    /**
     * Starts as COMMON, so until checkPay's callback arrives, beginFix treats the user as a
     * non-member and opens the pay page.
     */
    private var mStatus = PayManager.Status.COMMON
    private var isForeground = false//是否处于前台运行
    /**
     * The same default MMKV store that other methods open locally; here it is read only for the
     * "free_times" key.
     */
    private val mk = MMKV.defaultMMKV()

    private val handler = Handler(Looper.getMainLooper())

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        // Inflates the feature layout into the base layout's container with attachToRoot true;
        // every binding field used later comes from this call.
        binding = AImageBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.includeTitle.ivBack.setOnClickListener {
            finish()
            // Each click handler does its work first and then reports the view to the Sensors
            // auto-track helper.
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        binding.beginFix.setOnClickListener {
            beginFix()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        // Undo and redo act only on the smear view; their icons are updated through the
        // DrawCallback set up in initWidget.
        binding.ivLastStep.setOnClickListener {
            binding.imageSmearArea.onClickUndo()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        binding.ivNextStep.setOnClickListener {
            binding.imageSmearArea.onClickRedo()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
    }

    override fun initData() {
        from = intent.getStringExtra("from")
        // Without a "from" extra the screen keeps only its default layout and loads no image.
        if (from == null) return
        binding.includeTitle.titleName.text = DataManager.getTitle(from)
        // Shows the option panel for features that need one. "smear" gets its brush panel here and
        // is then also loaded below through initWidget.
        when (from) {
            "age_trans" -> initAgeTrans()
            "gender_trans" -> initGenderTrans()
            "hair_trans" -> initHairTrans()
            "colorful" -> initColorEnhance()
            "smear" -> initSmear()
        }
        // Only the four file tools (format, DPI, size, compress) fall through to load the original
        // image uncompressed; every other feature compresses it in initWidget and returns.
        when (from) {
            "format_trans" -> {

            }

            "dpi_modify" -> {

            }

            "compress" -> {

            }

            "size_modify" -> {

            }

            else -> {
                initWidget()
                return
            }
        }
        firstPath = intent.getStringExtra("first_uri")
        if (firstPath == null) return
        // The file tools show the plain image view and hide the smear view.
        binding.imageEdit.visibility = View.VISIBLE
        binding.imageSmearArea.visibility = View.GONE
        // Card width is the screen width minus 30dp, and the height keeps the bitmap's aspect
        // ratio. For example, width 990 and a 2000x1500 bitmap give 990*1500/2000 = 742 after
        // integer division; multiplying first keeps the fraction from being lost before scaling.
        val width = AppUtil.getScreenWidth(this) - AppUtil.dp2px(this, 30f)
        ImageManager.get().getBitmap(this, firstPath!!) { bitmap ->
            val lp = binding.cardviewImage.layoutParams
            lp.width = width
            lp.height = width * bitmap.height / bitmap.width
            binding.cardviewImage.layoutParams = lp
            binding.imageEdit.setImageBitmap(bitmap)
        }
    }

    /**
     * Compresses the first image, then in the bitmap callback picks one of three displays: the
     * selection view for remove_wm, the photo with a smear overlay for smear, or the plain image
     * view for everything else. firstPath is set only once the bitmap has loaded, so pressing
     * generate earlier hits the null check in beginFix.
     */
    private fun initWidget() {
        val width = AppUtil.getScreenWidth(this) - AppUtil.dp2px(this, 30f)
        val firstFacePath = intent.getStringExtra("first_uri")
        if (firstFacePath != null) {
            JLog.d("firstFacePath = ${firstFacePath}")
            // If compression fails, only a toast is shown and firstPath stays null.
            DataManager.compress(this, firstFacePath, object : FileCallback {
                override fun onSuccess(path: String) {
                    ImageManager.get().getBitmap(this@ImageActivity, path) { bitmap ->
                        firstPath = path
                        if (from == "remove_wm") {
                            val lp = binding.cardviewImage.layoutParams
                            lp.width = width
                            lp.height = width * bitmap.height / bitmap.width
                            binding.cardviewImage.layoutParams = lp
                            binding.imageEdit.visibility = View.GONE
                            binding.imageSelectArea.visibility = View.VISIBLE
                            // The selection view keeps this bitmap; beginFix later reads it back
                            // through imageSelectArea.bitmap and getSelectAreaMap.
                            binding.imageSelectArea.setBitmap(bitmap)
                        } else if (from == "smear") {
                            val lp = binding.cardviewImage.layoutParams
                            lp.width = width
                            lp.height = width * bitmap.height / bitmap.width
                            binding.cardviewImage.layoutParams = lp
                            binding.imageSmearArea.visibility = View.VISIBLE
                            binding.imageEdit.setImageBitmap(bitmap)
                            // The smear view receives the display width and a DrawCallback that
                            // reports whether undo and redo are unavailable; each arrow then
                            // switches between its two icons.
                            binding.imageSmearArea.setBitmap(bitmap, width, object : DrawCallback {
                                // isUnable true means no step is left to undo, which is shown with
                                // a different drawable than when undo is possible.
                                override fun lastStep(isUnable: Boolean) {
                                    if (isUnable) {
                                        binding.ivLastStep.setImageResource(R.drawable.rtxc_cx_l)
                                    } else {
                                        binding.ivLastStep.setImageResource(R.drawable.rtxc_cx_n)
                                    }
                                }

                                override fun nextStep(isUnable: Boolean) {
                                    if (isUnable) {
                                        binding.ivNextStep.setImageResource(R.drawable.rtxc_cx_c)
                                    } else {
                                        binding.ivNextStep.setImageResource(R.drawable.rtxc_cx_r)
                                    }
                                }


                            })
                        } else {
                            val lp = binding.cardviewImage.layoutParams
                            lp.width = width
                            lp.height = width * bitmap.height / bitmap.width
                            binding.cardviewImage.layoutParams = lp
                            binding.imageEdit.visibility = View.VISIBLE
                            binding.imageEdit.setImageBitmap(bitmap)
                        }
                    }
                }

                override fun onFailed(message: String) {
                    ToastUtil.showShort(this@ImageActivity, message)
                }
            })
        }

        // Like "first_uri", the second image arrives as a String path.
        val secondPath = intent.getStringExtra("second_uri")
        // The local val shadows the field, so the callback writes through this@ImageActivity. A
        // failure here is ignored and secondPath stays null.
        if (secondPath != null) {
            DataManager.compress(this, secondPath, object : FileCallback {
                override fun onSuccess(path: String) {
                    this@ImageActivity.secondPath = path
                }

                override fun onFailed(message: String) {
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the button and mStatus are refreshed after returning from the
        // login or pay screens.
        checkPay()
        isForeground = true//判断处于前台
    }

    override fun onPause() {
        super.onPause()
        isForeground = false//判断处于后台
    }

    /**
     * Without a stored "user_info" the button is simply shown, because beginFix will send the user
     * to login. Otherwise the asynchronous PayManager status is saved in mStatus and decides
     * visibility. Members always see the button; for COMMON users it is shown only while
     * "free_times" is absent (the -1 default) and hidden once any value is stored. Other statuses
     * leave visibility unchanged.
     */
    private fun checkPay() {
        val mmkv = MMKV.defaultMMKV()
        val userInfo = mmkv?.decodeParcelable("user_info", UserInfo::class.java)
        if (userInfo == null) {
            binding.beginFix.visibility = View.VISIBLE
            return
        }
        PayManager.get().checkPay(this) { status ->
            mStatus = status
            when (status) {
                PayManager.Status.MEMBER -> binding.beginFix.visibility = View.VISIBLE
                PayManager.Status.MEMBER_NO_TIMES -> binding.beginFix.visibility = View.VISIBLE
                PayManager.Status.COMMON -> {
                    if (mk.decodeInt("free_times", -1) == -1) {
                        binding.beginFix.visibility = View.VISIBLE
                    } else {
                        binding.beginFix.visibility = View.GONE
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Requires a logged-in user, then logs an AD report under the feature title and asks AdManager
     * for a reward video with an empty completion callback.
     */
    private fun openAd() {
        val mmkv = MMKV.defaultMMKV()
        val userInfo = mmkv?.decodeParcelable("user_info", UserInfo::class.java)
        if (userInfo == null) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        LogReportManager.logReport(DataManager.getTitle(from), LogReportManager.LogType.AD)
        AdManager.get().loadRewardVideoAd(this@ImageActivity) {
        }
    }

    /**
     * 开始制作
     */
    private fun beginFix() {

        // The steps run in a fixed order: login check, analytics for the chosen style, paywall,
        // image check, task log, then a per-feature branch. Each check returns early, so a
        // logged-out user never reaches the paywall and a non-member never reaches the image
        // check.
        val mmkv = MMKV.defaultMMKV()
        val userInfo = mmkv?.decodeParcelable("user_info", UserInfo::class.java)
        if (userInfo == null) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }

        // The analytics event includes the style name only when DataManager maps the style to a
        // non-blank name; otherwise it is sent without one.
        val style = intent.getStringExtra("style")
        if (style != null) {
            val nameByStyle = DataManager.getNameByStyle(style)
            if (nameByStyle.isNotBlank()) {
                SenEventManager.commonEventReport(
                    "click",
                    "function_preview_page",
                    "generate",
                    DataManager.getTitle(from),
                    nameByStyle
                )
            } else {

                SenEventManager.commonEventReport(
                    "click",
                    "function_preview_page",
                    "generate",
                    DataManager.getTitle(from)
                )
            }

        }
        // "definition" skips the paywall. For the others, COMMON opens the pay page and
        // MEMBER_NO_TIMES opens the add-times dialog, while MEMBER and any other status continue.
        if (from != "definition") {
            when (mStatus) {
                PayManager.Status.COMMON -> {
                    openPayPage()
                    return
                }

                PayManager.Status.MEMBER_NO_TIMES -> {//加时
                    PayManager.get().showAdditionDialog(this)
                    return
                }

                else -> {

                }
            }
        }

        // Also catches the gap between initWidget's compress call and its bitmap callback, while
        // firstPath is still null.
        if (firstPath == null) {
            ToastUtil.showShort(this, "未找到照片，请重新添加")
            return
        }

        // The TASK log is written before the per-feature checks below, so it is recorded even when
        // one of those checks then stops with a toast.
        LogReportManager.logReport(DataManager.getTitle(from), LogReportManager.LogType.TASK)
        when (from) {
            "style_trans" -> {
                // Both style_trans and cartoon take the style straight from the intent and stop
                // without a message if it is missing.
                this.style = intent.getStringExtra("style")
                if (this.style == null) {
                    return
                }
                openLoadingPage()
                return
            }

            "age_trans" -> {
                // 0 means the age seekbar was never moved.
                if (progressValue == 0) {
                    ToastUtil.showShort(this@ImageActivity, "请选择转换年龄")
                    return
                }
                openLoadingPage()
                return
            }

            "hair_trans" -> {
                if (!binding.radioLiuhai.isChecked && !binding.radioLiuhaiChangfa.isChecked &&
                    !binding.radioChangfa.isChecked && !binding.radioZengfa.isChecked
                ) {
                    ToastUtil.showShort(this@ImageActivity, "请选择转换类型")
                    return
                }
                // The four checks run in order and a later match would overwrite an earlier one.
                // The listeners in initHairTrans keep at most one radio checked, so exactly one
                // code from "0" to "3" is stored.
                if (binding.radioLiuhai.isChecked) {
                    this.style = "0"
                }
                if (binding.radioChangfa.isChecked) {
                    this.style = "1"
                }
                if (binding.radioLiuhaiChangfa.isChecked) {
                    this.style = "2"
                }
                if (binding.radioZengfa.isChecked) {
                    this.style = "3"
                }
                openLoadingPage()
                return
            }

            "gender_trans" -> {
                if (!binding.radioMaleToFemale.isChecked && !binding.radioFemaleToMale.isChecked) {
                    ToastUtil.showShort(this@ImageActivity, "请选择转换类型")
                    return
                }
                // gender keeps its default 0 (male to female) unless the female-to-male radio is
                // checked.
                if (binding.radioFemaleToMale.isChecked) {
                    gender = 1
                }
                openLoadingPage()
                return
            }

            "remove_wm" -> {
                // Saves the selection view's bitmap as a JPEG in the cache. On success it replaces
                // firstPath with that file and stores the selection map as JSON in area before
                // opening the loading page; on failure only a toast appears.
                FileUtil.saveImageToCache(this,
                    binding.imageSelectArea.bitmap,
                    Bitmap.CompressFormat.JPEG, object : FileCallback {
                        override fun onSuccess(path: String) {
                            firstPath = path
                            val map = binding.imageSelectArea.getSelectAreaMap()
                            area = GsonUtils.toJson(map)
                            openLoadingPage()
                        }

                        override fun onFailed(message: String) {
                            ToastUtil.showShort(this@ImageActivity, message)
                        }

                    })
                return
            }

            "old" -> {
                face = true
                openLoadingPage()
                return
            }

            "face_merge" -> {
                openLoadingPage()
                return
            }

            "definition" -> {
                // Either dialog choice continues to the loading page; only the face flag differs.
                FaceCheckDialog(this, "图片检测", object : Callback {
                    override fun onSuccess() {
                        face = true
                        openLoadingPage()
                    }

                    override fun onCancel() {
                        face = false
                        openLoadingPage()
                    }

                }).show()
                return
            }

            "cartoon" -> {
                this.style = intent.getStringExtra("style")
                if (this.style == null) {
                    return
                }
                openLoadingPage()
                return
            }

            "smear" -> {
                // The painted layer goes into secondPath while firstPath keeps the compressed
                // original, so the loading screen receives both.
                FileUtil.saveImageToCache(this,
                    binding.imageSmearArea.bitmap,
                    Bitmap.CompressFormat.JPEG, object : FileCallback {
                        override fun onSuccess(path: String) {
                            secondPath = path
                            openLoadingPage()
                        }

                        override fun onFailed(message: String) {
                            ToastUtil.showShort(this@ImageActivity, message)
                        }

                    })
                return
            }

            "imitate_photo_style" -> {
                openLoadingPage()
                return
            }

            "colorful" -> {
                // The chosen radio already set style to "LogC" or "Rec709" in initColorEnhance, so
                // only whether a choice exists is checked here.
                if (!binding.radioEnhanceLogc.isChecked &&
                    !binding.radioEnhanceRec.isChecked
                ) {
                    ToastUtil.showShort(this@ImageActivity, "请选择转换类型")
                    return
                }
                openLoadingPage()
                return
            }

            "format_trans" -> {
                // The four file tools read the target format (default -1) and go directly to the
                // result screen, skipping the loading screen.
                format = intent.getIntExtra("format", -1)
                openTaskDonePage()
            }

            "size_modify" -> {
                format = intent.getIntExtra("format", -1)
                openTaskDonePage()
            }

            "dpi_modify" -> {
                format = intent.getIntExtra("format", -1)
                openTaskDonePage()
            }

            "compress" -> {
                format = intent.getIntExtra("format", -1)
                openTaskDonePage()
            }

            else -> openLoadingPage()
        }
    }


    /**
     * Makes the two radios an exclusive pair: checking one unchecks the other. Unchecking triggers
     * nothing, so both can end up unchecked, which beginFix rejects with a toast.
     */
    private fun initGenderTrans() {
        binding.llGenderTrans.visibility = View.VISIBLE
        binding.radioMaleToFemale.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.radioFemaleToMale.isChecked = false
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);

        }
        binding.radioFemaleToMale.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.radioMaleToFemale.isChecked = false
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);

        }
    }

    /**
     * Same exclusive-pair pattern, except that checking a radio also writes its style code into
     * style.
     */
    private fun initColorEnhance() {
        binding.llColorEnhance.visibility = View.VISIBLE
        binding.radioEnhanceLogc.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                style = "LogC"
                binding.radioEnhanceRec.isChecked = false
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        }
        binding.radioEnhanceRec.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                style = "Rec709"
                binding.radioEnhanceLogc.isChecked = false
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        }
    }

    /**
     * Builds a four-way exclusive group from independent radios: each checked radio clears the
     * other three. Clearing fires their listeners with isChecked false, which do nothing, so the
     * cascade stops after one level.
     */
    private fun initHairTrans() {
        binding.llHairTrans.visibility = View.VISIBLE
        binding.radioLiuhai.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.radioChangfa.isChecked = false
                binding.radioLiuhaiChangfa.isChecked = false
                binding.radioZengfa.isChecked = false
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        }

        binding.radioChangfa.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.radioLiuhai.isChecked = false
                binding.radioLiuhaiChangfa.isChecked = false
                binding.radioZengfa.isChecked = false
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        }

        binding.radioLiuhaiChangfa.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.radioLiuhai.isChecked = false
                binding.radioChangfa.isChecked = false
                binding.radioZengfa.isChecked = false
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        }
        binding.radioZengfa.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.radioLiuhai.isChecked = false
                binding.radioChangfa.isChecked = false
                binding.radioLiuhaiChangfa.isChecked = false
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        }
    }

    private fun initAgeTrans() {
        binding.llAgeTrans.visibility = View.VISIBLE
        binding.seekbarAge.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress below 10 is clamped: progress 4 stores 10, while progress 35 stores 35
                // and shows "35岁".
                if (progress < 10) {
                    progressValue = 10
                    binding.age.text = progressValue.toString()
                } else {
                    progressValue = progress
                    binding.age.text = "${progress}岁"
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        })
    }

    private fun initSmear() {
        binding.llSmear.visibility = View.VISIBLE
        binding.seekbarPaint.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Seekbar progress is used directly as the smear brush width; for example,
                // progress 20 gives 20f.
                binding.imageSmearArea.setStrokeWidth(progress.toFloat())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        })
    }


    /**
     * Packs every collected field as an extra, whatever its value, then finishes so that back does
     * not return to this screen.
     */
    private fun openLoadingPage() {
        val intent = Intent(this, ImageLoadingActivity::class.java)
        intent.putExtra("from", from)
        intent.putExtra("first_uri", firstPath)
        intent.putExtra("second_uri", secondPath)
        intent.putExtra("uri_list", uriList)
        intent.putExtra("progress", progressValue)
        intent.putExtra("face", face)
        intent.putExtra("gender", gender)
        intent.putExtra("style", style)
        intent.putExtra("area", area)
        startActivity(intent)
        finish()
    }

    /**
     * Only the feature, the first path and the format go to the result screen, and this screen
     * finishes as in openLoadingPage.
     */
    private fun openTaskDonePage() {
        val intent = Intent(this, ImageTaskDoneActivity::class.java)
        intent.putExtra("from", from)
        intent.putExtra("file_path", firstPath)
        intent.putExtra("format", format)
        startActivity(intent)
        finish()
    }

    /**
     * Logged-out users go to login; otherwise the pay page starts with request code 65536, which
     * onActivityResult matches.
     */
    private fun openPayPage() {
        val mmkv = MMKV.defaultMMKV()
        val userInfo = mmkv?.decodeParcelable("user_info", UserInfo::class.java)
        if (userInfo == null) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        startActivityForResult(Intent(this, PayActivity::class.java), 65536)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * Any result from the pay page, whatever its resultCode, calls loadAd; membership itself is
     * refreshed by checkPay in onResume.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 65536) {
            loadAd()
        }
    }

    private fun loadAd() {
    }


    private fun showInterstitialFullAd() {
    }
}
