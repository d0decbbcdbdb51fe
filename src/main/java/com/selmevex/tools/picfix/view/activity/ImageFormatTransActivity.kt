/*
 * Lets the user pick one image, choose JPG, PNG, WebP or BMP as the target format, and convert the
 * image off the UI thread. Picking goes through the system photo picker when it is available, or
 * through an ACTION_PICK intent otherwise, and both routes end in onImagePicked, which stores the
 * Uri and shows a preview. beginFix runs inside checkPay and first resolves the Uri to a file
 * path. It then runs either createBMP or formatTrans on a worker thread. Their callbacks return to
 * the UI thread to open ImageLoadingActivity or show the error, and then call resetStatus.
 */
package com.selmevex.tools.picfix.view.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.Companion.isPhotoPickerAvailable
import androidx.core.content.ContextCompat
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.callback.FileCallback
import com.selmevex.tools.picfix.callback.ResultCallback
import com.selmevex.tools.picfix.controller.DataManager
import com.selmevex.tools.picfix.controller.ImageManager
import com.selmevex.tools.picfix.controller.LogReportManager
import com.selmevex.tools.picfix.databinding.APhotoFormatTransBinding
import com.selmevex.tools.picfix.databinding.ActivityBaseBinding
import com.selmevex.tools.picfix.utils.AppUtil
import com.selmevex.tools.picfix.utils.BitmapUtil
import com.selmevex.tools.picfix.utils.FileUtil
import com.selmevex.tools.picfix.utils.JLog
import com.selmevex.tools.picfix.utils.ToastUtil
import com.selmevex.tools.picfix.view.base.BaseActivity
import java.io.File
import kotlin.concurrent.thread

class ImageFormatTransActivity : BaseActivity() {
    private lateinit var binding: APhotoFormatTransBinding
    /**
     * Set only by onImagePicked; beginFix refuses to start while it is null.
     */
    private var mImageUri: Uri? = null
    /**
     * Registered as a field initializer so the registration happens before the activity starts,
     * which the Activity Result API requires. A null uri means the picker was closed without a
     * choice, and nothing changes.
     */
    private val pickMedia =
        registerForActivityResult(PickVisualMedia()) { uri ->  //注册一个选择图片回调的意图
            if (uri != null) {
                JLog.d("Selected URI: $uri")
                onImagePicked(uri)
            }
        }

    /**
     * File path that gets converted, filled either by getRealPathFromUri or by the onSuccess of
     * DataManager.compress.
     */
    var filePath: String? = null

    private var from: String? = null
    /**
     * Passed to formatTrans; Bitmap.CompressFormat has no BMP, so the BMP radio leaves this at its
     * last value and BMP goes through createBMP instead.
     */
    var format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    /**
     * 0 JPG, 1 PNG, 2 WebP, 3 BMP, and -1 until a radio is checked; sent to ImageLoadingActivity
     * as the "format" extra.
     */
    private var formatCode: Int = -1
    /**
     * Inflated with attachToParent true, so this layout becomes a child of the base container
     * flBase.
     */
    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = APhotoFormatTransBinding.inflate(
            layoutInflater, baseBinding.flBase, true
        )
    }

    override fun initView() {
        initRadioButtonCheckedListener()
        binding.includeTitle.ivBack.setOnClickListener {
            finish()
        }
        binding.imageFrom.setOnClickListener {
            chooseAlbum()
        }
        binding.beginFix.setOnClickListener {
            beginFix()
        }
    }

    /**
     * The title starts from the "format_trans" key and is replaced when a "from" extra is present;
     * from is also reused for the task log and the next screen.
     */
    override fun initData() {
        binding.includeTitle.titleName.text = DataManager.getTitle("format_trans")
        from = intent.getStringExtra("from")
        from?.let {
            binding.includeTitle.titleName.text = DataManager.getTitle(it)
        }
    }


    /**
     * The four radios form an exclusive group by hand: a checked button unchecks the other three.
     * Those fire their listeners with isChecked false, which do nothing, so there is no loop. For
     * example, tapping PNG while JPG is checked sets format to PNG and formatCode to 1, and clears
     * JPG.
     */
    private fun initRadioButtonCheckedListener() {
        binding.radioJpg.setOnCheckedChangeListener { v, isChecked ->
            if (isChecked) {
                format = Bitmap.CompressFormat.JPEG
                formatCode = 0
                binding.radioPng.isChecked = false
                binding.radioWebp.isChecked = false
                binding.radioBmp.isChecked = false
            }
        }

        binding.radioPng.setOnCheckedChangeListener { v, isChecked ->
            if (isChecked) {
                format = Bitmap.CompressFormat.PNG
                formatCode = 1
                binding.radioJpg.isChecked = false
                binding.radioWebp.isChecked = false
                binding.radioBmp.isChecked = false
            }

        }

        binding.radioWebp.setOnCheckedChangeListener { v, isChecked ->
            if (isChecked) {
                format = Bitmap.CompressFormat.WEBP
                formatCode = 2
                binding.radioJpg.isChecked = false
                binding.radioPng.isChecked = false
                binding.radioBmp.isChecked = false
            }

        }

        // Only formatCode changes here, because beginFix sends BMP to createBMP and never reads
        // format for it.
        binding.radioBmp.setOnCheckedChangeListener { v, isChecked ->
            if (isChecked) {
                formatCode = 3
                binding.radioJpg.isChecked = false
                binding.radioWebp.isChecked = false
                binding.radioPng.isChecked = false
            }

        }
    }


    /**
     * The request code 1 used in the fallback is the code that onActivityResult matches.
     */
    private fun chooseAlbum() {
        if (isPhotoPickerAvailable(this)) {
            pickMedia.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
        } else {
            val intent = Intent()
            intent.action = Intent.ACTION_PICK
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            startActivityForResult(intent, 1)
        }

    }

    /**
     * The whole body is the checkPay block, so each early return uses return@checkPay to leave
     * only that lambda. The checks run in this order: a format is chosen, an image is picked, then
     * a path is resolved.
     */
    private fun beginFix() {
        checkPay {
            if (!binding.radioJpg.isChecked && !binding.radioPng.isChecked && !binding.radioWebp.isChecked && !binding.radioBmp.isChecked) {
                ToastUtil.showShort(this,"选择转换格式")
                return@checkPay
            }
            if (mImageUri == null) {
                ToastUtil.showShort(this,"图片不能为空")
                return@checkPay
            }

            // The descriptor is opened only to read statSize. A null pfd gives size 0, and
            // statSize is -1 when the descriptor is not a regular file; both take the direct-path
            // branch.
            val pfd =
                contentResolver.openFileDescriptor(mImageUri!!, "r")
            val fileSize = pfd?.statSize ?: 0
            // The limit is 5 * 1024 * 1024 = 5,242,880 bytes, so a 6,000,000-byte image goes to
            // compress, while a 3,000,000-byte one uses its real path as is.
            if (fileSize > 5 * 1024 * 1024) {
                FileUtil.getRealPathFromUri(this, mImageUri)?.let {
                    DataManager.compress(
                        this,
                        it,
                        object : FileCallback {
                            override fun onSuccess(path: String) {
                                filePath = path
                            }

                            override fun onFailed(message: String) {
                                ToastUtil.showShort(this@ImageFormatTransActivity, message)
                            }

                        })
                }
            } else {
                filePath = FileUtil.getRealPathFromUri(this, mImageUri)
            }
            pfd?.close()
            // filePath is null when no path could be resolved for the Uri and no compress success
            // has set it.
            if (filePath == null) {
                ToastUtil.showShort(this,"图片不能为空")
                return@checkPay
            }

            LogReportManager.logReport(
                DataManager.getTitle(
                    from
                ), LogReportManager.LogType.TASK
            )

            // Disabled so a second tap cannot start another conversion while the thread runs;
            // resetStatus re-enables it once the conversion ends.
            binding.beginFix.isEnabled = false
            binding.beginFix.text = getString(R.string.fix_access)
            binding.beginFix.background =
                ContextCompat.getDrawable(this, R.drawable.shape_corner_grey)
            // BMP gets a decoded Bitmap handed to createBMP; the other three formats pass the path
            // and format to formatTrans.
            if (binding.radioBmp.isChecked) {
                thread {
                    // A file that can't be decoded fails as formatTrans does for the other formats.
                    val bitmap = BitmapFactory.decodeFile(filePath) ?: return@thread runOnUiThread {
                        ToastUtil.showShort(this, "图片读取失败")
                        resetStatus()
                    }
                    // Each callback touches views and starts activities only inside runOnUiThread,
                    // so it works on whichever thread calls it.
                    BitmapUtil.createBMP(
                        this,
                        bitmap,
                        object : ResultCallback {
                            override fun onSuccess(path: String) {
                                runOnUiThread {
                                    toLoadingPage(File(path))
                                    resetStatus()
                                }
                            }

                            override fun onFailed(msg: String) {
                                runOnUiThread {
                                    ToastUtil.showShort(this@ImageFormatTransActivity, msg)
                                    resetStatus()
                                }
                            }

                        })
                }
            } else {
                thread {
                    // This path gets the file path rather than a Bitmap, and its callbacks are
                    // handled the same way as in the BMP branch.
                    BitmapUtil.formatTrans(this, filePath, format, object : ResultCallback {
                        override fun onSuccess(path: String) {
                            runOnUiThread {
                                toLoadingPage(File(path))
                                resetStatus()
                            }
                        }

                        override fun onFailed(msg: String) {
                            runOnUiThread {
                                ToastUtil.showShort(this@ImageFormatTransActivity, msg)
                                resetStatus()
                            }
                        }

                    })
                }
            }

        }
    }

    /**
     * Undoes the disabled grey state that beginFix sets; every success and failure path after the
     * thread starts calls it.
     */
    public fun resetStatus(){
        binding.beginFix.isEnabled = true
        binding.beginFix.text = getString(R.string.progress_begin)
        binding.beginFix.background =
            ContextCompat.getDrawable(this, R.drawable.background_gradient_blue)
    }
    /**
     * "first_uri" carries an absolute file path, not a Uri string. finish() removes this screen,
     * so going back from the loading page skips it.
     */
    public fun toLoadingPage(file: File) {
        val intent = Intent(this, ImageLoadingActivity::class.java)
        intent.putExtra(
            "first_uri", file.absolutePath
        )
        intent.putExtra(
            "from",
            from
        )
        intent.putExtra(
            "format",
            formatCode
        )
        startActivity(intent)
        finish()
    }
    /**
     * The preview is as wide as the screen minus 30dp, and its height keeps the image ratio,
     * multiplying before the integer division. For example, with a 1080 px screen at 3x density,
     * the width is 1080 - 90 = 990 and a 4000x3000 image gets 990 * 3000 / 4000 = 742.
     */
    private fun onImagePicked(uri: Uri) {
        mImageUri = uri
        val mContext = this
        val imageSpace = AppUtil.getScreenWidth(mContext) - AppUtil.dp2px(mContext, 30f)
        ImageManager.get().getBitmap(mContext, mImageUri!!) {
            binding.imageAdd.visibility = View.GONE
            binding.imageFrom.setImageBitmap(it)
            val params: ViewGroup.LayoutParams = binding.cardview.layoutParams
            params.width = imageSpace
            params.height = imageSpace * it.height / it.width
            binding.cardview.layoutParams = params
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only ACTION_PICK's answer (request code 1), whatever its resultCode: the photo picker's
        // comes through here too, after super has handed it to pickMedia.
        if (requestCode == 1 && data != null) {
            data.data?.let {
                onImagePicked(it)
            }

        }
    }
}
