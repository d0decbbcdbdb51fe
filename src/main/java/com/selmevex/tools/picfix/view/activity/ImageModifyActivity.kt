/*
 * Lets the user pick one image, shows it, and resizes it to a width and height that are either
 * typed in or taken from a preset sample, then saves the result as a JPEG and opens
 * ImageLoadingActivity. The photo picker and the ACTION_PICK fallback both lead to onImagePicked,
 * which loads the bitmap with Glide and stores its pixel size in mWidth and mHeight. The size
 * fields, the lock button and the sample list share isLocked and currentSample: typing a size
 * clears the chosen sample, and picking a sample fills both fields and unlocks the ratio. The text
 * watchers are registered only after the first image loads, and beginFix refuses to run until a
 * bitmap exists.
 */
package com.selmevex.tools.picfix.view.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.adapter.DataAdapter
import com.selmevex.tools.picfix.bean.Sample
import com.selmevex.tools.picfix.callback.FileCallback
import com.selmevex.tools.picfix.controller.DataManager
import com.selmevex.tools.picfix.controller.LogReportManager
import com.selmevex.tools.picfix.databinding.APhotoModifyBinding
import com.selmevex.tools.picfix.databinding.ActivityBaseBinding
import com.selmevex.tools.picfix.databinding.ItemModifyBinding
import com.selmevex.tools.picfix.utils.AppUtil
import com.selmevex.tools.picfix.utils.FileUtil
import com.selmevex.tools.picfix.utils.JLog
import com.selmevex.tools.picfix.utils.ToastUtil
import com.selmevex.tools.picfix.view.base.BaseActivity
import kotlin.concurrent.thread

class ImageModifyActivity : BaseActivity() {
    lateinit var binding: APhotoModifyBinding
    /**
     * The loaded image. It is replaced by the scaled copy inside beginFix's worker thread before
     * being saved.
     */
    var bitmap: Bitmap? = null
    /**
     * Pixel size of the loaded image. It gives the ratio that the locked fields keep and the upper
     * bound for typed sizes.
     */
    var mWidth = 0
    var mHeight = 0
    /**
     * Whole-number X resolution read from EXIF in onImagePicked, or 0 when it can't be read.
     */
    private var mDensity = 0
    lateinit var styleAdapter: DataAdapter<Sample>
    private var sampleList: MutableList<Sample> = arrayListOf()
    /**
     * Key from the launching intent. It is passed to DataManager.getTitle for the page title and
     * for the task log report.
     */
    private var from: String? = null
    private var value = ""
    /**
     * Preset chosen from the list, or null once either size field is edited. When set, beginFix
     * takes its size over the typed fields.
     */
    var currentSample: Sample? = null

    /**
     * Serves two roles: it is the aspect-ratio lock shown by the lock icon, and it is the guard
     * the watchers lower while one field writes into the other.
     */
    var isLocked = true

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = APhotoModifyBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        // The adapter is built before getSamples so that the lateinit styleAdapter exists when the
        // sample callback calls notifyDataSetChanged.
        initStyleListView()
        getSamples()
        binding.includeTitle.ivBack.setOnClickListener {
            finish()
        }
        binding.imageFrom.setOnClickListener {
            chooseAlbum()
        }
        binding.beginFix.setOnClickListener {
            beginFix()
        }
        binding.imageLock.setOnClickListener {
            changeLockStatus()
        }
    }

    override fun initData() {
        from = intent.getStringExtra("from")
        // The title is only set when the "from" extra is present.
        from?.let {
            binding.includeTitle.titleName.text = DataManager.getTitle(it)
        }
    }

    private fun initWidthAndHeight() {
        binding.imageWidth.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (isLocked) {
                    val width = binding.imageWidth.text.toString()
                    // Unlock while updating the other field so its watcher does not sync back
                    if (width.isNotBlank()) {
                        isLocked = false
                        // Keeps the ratio with integer math. For example, with a 1080*1920 image,
                        // typing 540 gives 540 * 1920 / 1080 = 960. Any remainder is dropped.
                        binding.imageHeight.setText((width.toInt() * mHeight / mWidth).toString())
                        isLocked = true
                    } else {
                        isLocked = false
                        binding.imageHeight.setText("")
                        isLocked = true
                    }
                }
                // Runs on every edit, including the echo write from the other watcher, so one
                // keystroke clears the sample twice.
                resetSampleState()
            }
        })
        binding.imageHeight.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (isLocked) {
                    val height = binding.imageHeight.text.toString()
                    if (height.isNotBlank()) {
                        isLocked = false
                        // Mirror of the width watcher. With a 1080*1920 image, a height of 960
                        // gives 960 * 1080 / 1920 = 540.
                        binding.imageWidth.setText((height.toInt() * mWidth / mHeight).toString())
                        isLocked = true
                    } else {
                        isLocked = false
                        binding.imageWidth.setText("")
                        isLocked = true
                    }
                }
                resetSampleState()
            }
        })
    }

    private fun initStyleListView() {
        val screenWidth: Int = AppUtil.getScreenWidth(this)
        // The adapter is built over sampleList, which getSamples refills in place.
        styleAdapter = DataAdapter.Builder<Sample>().setData(sampleList)
            .setLayoutId(R.layout.item_modify)
            .addBindView { itemView, itemData ->
                val layoutParams = itemView.layoutParams
                // Each item takes a quarter of the screen width, so about four presets show at
                // once in the horizontal list.
                layoutParams.width = screenWidth / 4
                itemView.layoutParams = layoutParams
                val binding = ItemModifyBinding.bind(itemView)
                binding.tvName.text = itemData.name
                binding.tvSize.text = "${itemData.width}*${itemData.height}px"
                // The highlight follows currentSample, compared by Sample's equals. Only the
                // chosen item gets the blue shape and black text.
                if (currentSample == itemData) {
                    itemView.background = ResourcesCompat.getDrawable(
                        resources,
                        com.selmevex.tools.picfix.R.drawable.shape_corner_blue,
                        null
                    )
                    binding.tvName.setTextColor(ContextCompat.getColor(this, R.color.color_black))
                    binding.tvSize.setTextColor(ContextCompat.getColor(this, R.color.color_black))
                } else {
                    itemView.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.shape_corner_white,
                        null
                    )
                    binding.tvName.setTextColor(ContextCompat.getColor(this, R.color.color_dark_grey))
                    binding.tvSize.setTextColor(ContextCompat.getColor(this, R.color.color_dark_grey))
                }
                itemView.setOnClickListener {
                    // Unlocks the ratio, so the watchers do not rescale one preset side from the
                    // other. The icon is switched to match.
                    isLocked = false
                    this@ImageModifyActivity.binding.imageWidth.setText("${itemData.width}")
                    this@ImageModifyActivity.binding.imageHeight.setText("${itemData.height}")
                    this@ImageModifyActivity.binding.imageLock.setImageResource(R.drawable.cu_sd_d)
                    // Chosen after the setText calls, whose watchers clear the sample.
                    currentSample = itemData
                    styleAdapter.notifyDataSetChanged()
                }
            }
            .create()
        binding.rcModel.adapter = styleAdapter
        binding.rcModel.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }

    private fun resetSampleState() {
        // Rebuilds and reattaches the adapter with no sample chosen, so every item is drawn
        // unhighlighted.
        currentSample = null
        initStyleListView()
        styleAdapter.notifyDataSetChanged()
    }

    private fun getSamples() {
        DataManager.getSampleList {
            // Cleared and refilled rather than reassigned, so the list object handed to the
            // adapter builder stays the same.
            sampleList.clear()
            sampleList.addAll(it)
            styleAdapter.notifyDataSetChanged()
        }
    }

    private fun changeLockStatus() {
        // Toggles the ratio lock. cu_sd_c is shown while it is locked and cu_sd_d while it is
        // unlocked, the same icon the sample click sets.
        if (isLocked) {
            binding.imageLock.setImageResource(R.drawable.cu_sd_d)
            isLocked = false
        } else {
            binding.imageLock.setImageResource(R.drawable.cu_sd_c)
            isLocked = true
        }
    }

    private fun chooseAlbum() {
        // The photo picker is used when the device offers it. Otherwise the gallery is opened with
        // request code 1.
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
            pickMedia.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                )
            )
        } else {
            // Fallback picker. onActivityResult takes its answer by request code 1, whatever the
            // result code, so any returned data Uri is loaded.
            val intent = Intent()
            intent.action = Intent.ACTION_PICK
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            startActivityForResult(intent, 1)
        }
    }

    private val pickMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                JLog.d("Selected URI: $uri")
                onImagePicked(uri)
            }
        }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The photo picker's answer comes through here too, after super has handed it to pickMedia.
        if (requestCode == 1) data?.let {
            it.data?.let { uri ->
                onImagePicked(uri)
            }
        }
    }

    private fun onImagePicked(uri: Uri) {
        // A file path is needed because the EXIF data is later read from the path, not the uri.
        // Without one, the user gets a short toast and loading stops.
        val filePath = FileUtil.getRealPathFromUri(this, uri)
        if (filePath == null) {
            ToastUtil.showShort(this, "未找到图片")
            return
        }

        Glide.with(this).asBitmap().load(uri)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    //加载成功
                    val width: Int = AppUtil.getScreenWidth(this@ImageModifyActivity) -
                            AppUtil.dp2px(this@ImageModifyActivity, 30f)

                    binding.imageAdd.visibility = View.GONE
                    binding.imageFrom.setImageBitmap(resource)
                    val layoutParams = binding.cardview.layoutParams
                    layoutParams.width = width
                    layoutParams.height = width * resource.height / resource.width
                    binding.cardview.layoutParams = layoutParams
                    // Checked before bitmap is assigned, so it is true only for the first image
                    // picked in this activity.
                    val firstLoad = bitmap == null
                    bitmap = resource
                    binding.imageFrom.setImageBitmap(resource)
                    mWidth = bitmap!!.width
                    mHeight = bitmap!!.height
                    // Reset so that a new image without a readable resolution does not keep the
                    // old value.
                    mDensity = 0

                    // Filled before initWidthAndHeight registers the watchers, so on the first
                    // load these values neither rescale nor clear the sample. Later loads keep
                    // the watchers of the first.
                    binding.imageWidth.setText("${mWidth}")
                    binding.imageHeight.setText("${mHeight}")

                    // 照片分辨率,像素比
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        val exif = ExifInterface(filePath)
                        val attribute = exif.getAttribute(ExifInterface.TAG_X_RESOLUTION)
                        JLog.i("bdw = " + attribute + "," + exif.getAttribute(ExifInterface.TAG_Y_RESOLUTION) + "," + exif.getAttribute(ExifInterface.TAG_RESOLUTION_UNIT))
                        if (attribute != null) {
                            val list = attribute.split("/")
                            if (list.size == 2 && list[1].toInt() != 0) {
                                // The X resolution is a rational "numerator/denominator", for
                                // example "72/1", which gives 72. The division is integer. A value
                                // without both parts or with a zero denominator leaves 0.
                                val first = list[0].toInt()
                                val last = list[1].toInt()
                                mDensity = first / last
                            }
                        }
                    }
                    // The watchers are registered once, so later images reuse them with the new
                    // mWidth and mHeight.
                    if (firstLoad) initWidthAndHeight()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

            })
    }

    private fun beginFix() {
        // All the work runs inside the lambda given to checkPay.
        checkPay {
            if (bitmap == null) {
                ToastUtil.showShort(this, "请选择一张图片")
                return@checkPay
            }
            var width = 0
            var height = 0
            // A chosen preset is used as it is and skips the checks against the original size
            // below.
            if (currentSample != null) {
                width = currentSample!!.width
                height = currentSample!!.height
            } else {
                val widthString = binding.imageWidth.text.toString()
                val heightString = binding.imageHeight.text.toString()
                // A zero side (typed, or a locked ratio that truncates to 0) can't be scaled to.
                if (widthString.isBlank() || heightString.isBlank() ||
                    widthString.toInt() == 0 || heightString.toInt() == 0) {
                    ToastUtil.showShort(this, "图片尺寸不能为空")
                    return@checkPay
                }
                // Only downscaling is allowed, for example 2000 wide on a 1080 wide image is
                // refused.
                if (widthString.toInt() > mWidth || heightString.toInt() > mHeight) {
                    ToastUtil.showShort(this, "图片尺寸不能大于原始尺寸")
                    return@checkPay
                }
                width = widthString.toInt()
                height = heightString.toInt()
            }

            // Logged only after validation passes, so rejected attempts are not reported.
            LogReportManager.logReport(DataManager.getTitle(from), LogReportManager.LogType.TASK)
            // The button stays disabled and grey until resetStatus, so a second run can't start
            // while one is working.
            binding.beginFix.isEnabled = false
            binding.beginFix.text = getString(R.string.fix_access)
            binding.beginFix.background = ContextCompat.getDrawable(this, R.drawable.shape_corner_grey)

            thread {
                // Scaling runs off the main thread and is skipped when the size already matches,
                // so the original bitmap is saved unchanged.
                if (width != mWidth || height != mHeight) {
                    bitmap = Bitmap.createScaledBitmap(bitmap!!, width, height, true);
                }
                FileUtil.saveImageToCache(this, bitmap, Bitmap.CompressFormat.JPEG, object : FileCallback {
                    override fun onSuccess(path: String) {
                        // The save callbacks touch views, so they go back to the UI thread.
                        runOnUiThread {
                            JLog.i("path = ${path}")
                            resetStatus()
                            // On success, the activity resets its button, then hands over and
                            // closes.
                            toLoadingPage(path, "dpi_modify")
                        }
                    }

                    override fun onFailed(message: String) {
                        runOnUiThread {
                            resetStatus()
                            ToastUtil.showShort(this@ImageModifyActivity, message)
                        }
                    }
                })
            }
        }
    }

    fun toLoadingPage(path: String, from: String) {
        val intent = Intent(this, ImageLoadingActivity::class.java)
        // The extra named "first_uri" carries the cache file path, not a uri. "from" is set to
        // "dpi_modify" for the next page.
        intent.putExtra("first_uri", path)
        intent.putExtra("from", from)
        startActivity(intent)
        // Finished so that going back does not return to this page.
        finish()
    }

    fun resetStatus() {
        // Undoes the disabled state set in beginFix and restores the start text and the blue
        // shape.
        binding.beginFix.isEnabled = true
        binding.beginFix.text = getString(R.string.progress_begin)
        binding.beginFix.background = ContextCompat.getDrawable(this, R.drawable.shape_corner_blue)
    }
}
