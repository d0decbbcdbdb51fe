/*
 * Lets the user pick one image, set a compression quality with a seek bar and compress the image
 * into the app's cache directory before opening the result screen. A picked image comes from
 * either the photo-picker launcher or the ACTION_PICK result. Both routes go through
 * onImagePicked, which stores the URI and sizes the preview card. beginFix runs inside checkPay,
 * reads the stored URI and progressValue, and navigates only if the compressed file exists. The
 * optional "from" extra sets the title and the reported task name.
 */
package com.selmevex.tools.picfix.view.activity

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.nanchen.compresshelper.CompressHelper
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.controller.DataManager
import com.selmevex.tools.picfix.controller.ImageManager
import com.selmevex.tools.picfix.controller.LogReportManager
import com.selmevex.tools.picfix.databinding.AImageCompressBinding
import com.selmevex.tools.picfix.databinding.ActivityBaseBinding
import com.selmevex.tools.picfix.utils.AppUtil
import com.selmevex.tools.picfix.utils.FileUtil
import com.selmevex.tools.picfix.utils.JLog
import com.selmevex.tools.picfix.utils.ToastUtil
import com.selmevex.tools.picfix.view.base.BaseActivity
import java.io.File

/**
 * 图片压缩功能
 * 操作流程：
 * 1.选择一张图
 * 2.滑动百分比
 * 3.快速压缩
 */
class ImageCompressActivity : BaseActivity() {
    private lateinit var binding: AImageCompressBinding
    private var value: String = ""
    private var from: String? = null
    private var mImageUri: Uri? = null
    /**
     * Quality handed to the compressor; starts at 80 and the seek bar listener never stores less
     * than 10.
     */
    private var progressValue: Int = 80

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding =
            AImageCompressBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.includeTitle.ivBack.setOnClickListener {
            finish()
        }
        // The preview image is also the pick target, so tapping it again replaces the current
        // choice.
        binding.imageFrom.setOnClickListener {
            chooseAlbum()
        }
        binding.beginFix.setOnClickListener {
            beginFix()
        }
        binding.imageZipPercent.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                progressValue = progress
                // Dragging to 5 stores 10 and shows "10%", while the bar itself still sits at 5.
                if (progress < 10) {
                    progressValue = 10
                }
                binding.zipPercent.text = "$progressValue%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
    }

    override fun initData() {
        // With no "from" extra the title keeps its layout text.
        from = intent.getStringExtra("from")
        from?.let {
            binding.includeTitle.titleName.text = DataManager.getTitle(it)
        }
    }

    /**
     * 选择相册中的图像
     */
    private fun chooseAlbum() {
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
            //系统照片选择器可用时优先使用
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else {
            //否则调用系统相册
            val intent = Intent()
            intent.action = Intent.ACTION_PICK
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            // Request code 1 is the value onActivityResult matches.
            startActivityForResult(intent, 1)
        }
    }

    /**
     * 通过系统照片选择器选择图像
     */
    private val pickMedia: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                // Reached only with a URI; closing the picker gives null and keeps the previous
                // selection.
                JLog.d("Selected URI: $uri")
                onImagePicked(uri)
            }
        }

    private fun onImagePicked(uri: Uri) {
        // The URI is stored before the bitmap loads, so beginFix can use it even if the preview
        // has not yet appeared.
        mImageUri = uri
        val screenWidth = AppUtil.getScreenWidth(this)
        // The card spans the screen minus 30dp, for example 1080px minus 30dp at 3x density gives
        // 990px.
        val width = screenWidth - AppUtil.dp2px(this, 30F)
        ImageManager.get().getBitmap(this, uri) { bitmap ->
            binding.imageAdd.visibility = View.GONE
            binding.imageFrom.setImageBitmap(bitmap)
            val layoutParams = binding.cardview.layoutParams
            layoutParams.width = width
            // Keeps the bitmap's aspect ratio; multiplying before dividing keeps integer
            // precision, e.g. 990 * 1500 / 2000 = 742 for a 2000x1500 image.
            layoutParams.height = width * bitmap.height / bitmap.width
            binding.cardview.layoutParams = layoutParams
        }

    }

    private fun beginFix() {
        checkPay {
            // Logged before the URI check, so a tap with no image selected is still reported.
            LogReportManager.logReport(DataManager.getTitle(from), LogReportManager.LogType.TASK)
            val imageUri = mImageUri
            if (imageUri == null) {
                ToastUtil.showShort(this, "请选择一张图片")
                return@checkPay
            }
            val realPathFromUri = FileUtil.getRealPathFromUri(this, imageUri)
            // If the URI cannot be turned into a file path, nothing happens and no message is
            // shown.
            realPathFromUri?.let { path ->
                val file = CompressHelper.Builder(this)
                    .setMaxWidth(1920F)
                    .setMaxHeight(1920F)
                    .setQuality(progressValue)
                    .setFileName(System.currentTimeMillis().toString())
                    .setDestinationDirectoryPath(DataManager.getCachePath(this))
                    .build()
                    .compressToFile(File(path))

                // A timestamp file name keeps repeated compressions from overwriting each other;
                // if no file results, the user stays on this screen.
                if (file.exists()) {
                    //重置按钮状态
                    resetStatus()
                    //直接跳到图片展示界面
                    toImageLoadingPage(file.absolutePath)
                }

            }
        }

    }

    private fun toImageLoadingPage(path: String) {
        val intent =
            Intent(this, ImageLoadingActivity::class.java)
        // The key says uri but the value is an absolute file path, which the next screen receives
        // together with the "compress" source tag.
        intent.putExtra("first_uri", path)
        intent.putExtra("from", "compress")
        startActivity(intent)
        // Finishing removes this screen, so Back from the result does not return to a stale
        // selection.
        finish()
    }

    /**
     * 恢复按键点击前的标题与背景
     */
    private fun resetStatus() {
        // Restores the start button's enabled state, label and blue gradient before leaving.
        binding.beginFix.isEnabled = true
        binding.beginFix.text = getString(R.string.progress_begin)
        binding.beginFix.background =
            ContextCompat.getDrawable(this, R.drawable.background_gradient_blue)
    }

    /**
     * 系统相册选择图像回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only ACTION_PICK's answer (request code 1): the photo picker's comes through here too,
        // after super has handed it to pickMedia. The result code is not checked; any returned
        // data URI is taken, and a cancel with no data is ignored.
        if (requestCode == 1) data?.data?.let {
            onImagePicked(it)
        }
    }
}
