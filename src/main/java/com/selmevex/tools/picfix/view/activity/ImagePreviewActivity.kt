/*
 * Shows a before/after sample for the image function named by the "from" extra and collects one or
 * two user-picked images to pass on. initData fills the title and description, loads the sample
 * pictures into the comparison view and, for the two-image functions, wires the two slot buttons.
 * Every pick goes through chooseAlbum, which records currentRequestCode and then opens the system
 * photo picker or falls back to ACTION_PICK. Either result reaches checkRequestCode, which stores
 * the URI and resolved path in the slot that currentRequestCode names. Two-image functions move on
 * only once both slots are filled; any other function leaves as soon as one image is picked.
 */
package com.selmevex.tools.picfix.view.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.selmevex.tools.picfix.bean.PicResource
import com.selmevex.tools.picfix.callback.MoveCallback
import com.selmevex.tools.picfix.controller.DataManager
import com.selmevex.tools.picfix.controller.ImageManager
import com.selmevex.tools.picfix.controller.SenEventManager
import com.selmevex.tools.picfix.databinding.AImagePreviewBinding
import com.selmevex.tools.picfix.databinding.ActivityBaseBinding
import com.selmevex.tools.picfix.utils.DoubleUtils
import com.selmevex.tools.picfix.utils.FileUtil
import com.selmevex.tools.picfix.utils.JLog
import com.selmevex.tools.picfix.utils.ToastUtil
import com.selmevex.tools.picfix.view.base.BaseActivity

class ImagePreviewActivity : BaseActivity() {

    /**
     * lateinit, so any view access before getViewBinding assigns it throws.
     */
    lateinit var binding: AImagePreviewBinding

    private val mList = ArrayList<Bitmap>()

    /**
     * Written only by takePhoto's camera callback; picker results never touch it.
     */
    var mCameraUri: Uri? = null

    private val uploadList = ArrayList<Uri>()

    /**
     * Sample pictures for the current function; only index 0 supplies the before/after images.
     */
    private val mainList = ArrayList<PicResource>()

    /**
     * Content URIs of the two slots; both being non-null is what lets the two-image functions
     * proceed.
     */
    private var firstFaceUri: Uri? = null

    private var secondFaceUri: Uri? = null

    private var from: String? = null

    private var value = ""

    private var face = false

    /**
     * gender, progressValue, area, style and face are sent as extras by toImageLoadingPage.
     */
    private var gender = 0

    private var progressValue = 0

    private var area: String? = null

    private var style: String? = null

    /**
     * The two codes only need to differ: each tags which slot a pick fills and doubles as the
     * ACTION_PICK request code.
     */
    private val firstRequestCode = 4097

    private val secondRequestCode = 4098

    /**
     * Set before every launch and read when the result arrives; it defaults to the first slot, so
     * single-image functions always fill firstFaceUri/firstUri.
     */
    private var currentRequestCode = firstRequestCode

    /**
     * Paths resolved from the picked URIs; these, not the URIs, are what the next screen receives.
     */
    private var firstUri: String? = null

    private var secondUri: String? = null

    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        // Callback is invoked after the user selects a media item or closes the
        // photo picker.
        if (uri != null) {
            JLog.d("Selected URI: $uri")
            // The picker result carries no request code, so checkRequestCode routes it by
            // currentRequestCode.
            checkRequestCode(uri)
        }
    }

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        // attachToRoot is true, so the layout is added inside the base layout's flBase container.
        binding = AImagePreviewBinding.inflate(
            layoutInflater, baseBinding.flBase, true
        )
    }

    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.openAlbum.setOnClickListener {
            checkImages()
        }
    }

    override fun initData() {
        from = intent.getStringExtra("from")
        from?.let { funcName ->
            binding.tvFuncName.text = DataManager.getTitle(funcName)
            binding.tvFuncDes.text = DataManager.getDescription(funcName)
            getAllDatas(funcName)
            when (funcName) {
                "face_merge", "imitate_photo_style" -> {
                    //创建第一个
                    initFaceMerge()
                }

                "definition" -> {
                    // A non-zero free count only reveals the trial hint; the free path itself runs
                    // in checkImages.
                    val freeTime = getFreeTime()
                    if (freeTime != 0) {
                        binding.tvTryTips.visibility = View.VISIBLE
                    }
                }
            }
        }
        // from may still be null here, and it is passed to getTitle as it is.
        SenEventManager.commonEventReport(
            "page_view",
            "function_preview_page",
            null,
            DataManager.getTitle(from)
        )
    }

    private fun getAllDatas(type: String) {
        // The callback replaces mainList and reads element 0, so an empty list would throw
        // IndexOutOfBoundsException.
        DataManager.getPicsList(type) {
            mainList.clear()
            mainList.addAll(it)
            binding.picAfter.setImageResource(mainList[0].icon_after)
            // If decoding returns null, the after image is still shown but the drag comparison is
            // never set up.
            BitmapFactory.decodeResource(resources, it[0].icon_before)?.let { bitmap ->
                binding.pointMove.setLayout(binding.picBefore, binding.picAfter, bitmap,
                    object : MoveCallback {
                        override fun onStop() {
                            binding.ivMove.visibility = View.VISIBLE
                        }
                    })
            }
        }
    }

    private fun initFaceMerge() {
        binding.llTwoPic.visibility = View.VISIBLE
        // The label starts at the "not ready" text; checkRequestCode switches it once both slots
        // are set.
        binding.openAlbum.text = "下一步"

        // The add and change buttons of a slot both reopen the picker for that slot, so a new pick
        // overwrites the old one.
        binding.ivFirstPicAdd.setOnClickListener {
            chooseAlbum(firstRequestCode)
        }

        binding.ivChangePicFirst.setOnClickListener {
            chooseAlbum(firstRequestCode)
        }

        binding.ivSecondPicAdd.setOnClickListener {
            chooseAlbum(secondRequestCode)
        }

        binding.ivChangePicSecond.setOnClickListener {
            chooseAlbum(secondRequestCode)
        }
    }

    private fun checkImages() {
        // Drops repeated taps so one press cannot launch the picker or payment check twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return
        }
        //先看有没有免费次数
        if (from == "definition") {
            val getFreeTimes = getFreeTimes()
            if (getFreeTimes != 0) {
                checkLogin { userInfo ->
                    chooseAlbum(firstRequestCode)
                }
                return
            }
        }

        // Behind the payment check, the button picks an image for single-image functions but only
        // moves on for two-image ones.
        checkPay {
            when (from) {
                "face_merge", "imitate_photo_style" -> {
                    //换脸和仿妆，需要2张图
                    if (firstFaceUri != null && secondFaceUri != null) {
                        toImageLoadingPage()
                    } else {
                        ToastUtil.showShort(this@ImagePreviewActivity, "请选择2张照片")
                    }
                }

                else -> {
                    chooseAlbum(firstRequestCode)
                }
            }
        }

    }

    private fun takePhoto() {
        ImageManager.get().checkPermission(this@ImagePreviewActivity) { isGranted ->
            if (isGranted) {
                ImageManager.get().openCamera(this@ImagePreviewActivity) { uri ->
                    mCameraUri = uri
                }
            } else {
                ToastUtil.showShort(this@ImagePreviewActivity, "请允许打开相机权限用于拍照")
            }
        }
    }

    private fun chooseAlbum(requestCode: Int) {
        SenEventManager.commonEventReport(
            "click",
            "function_preview_page",
            "up_photo_btn",
            DataManager.getTitle(from)
        )
        // Must be set before launching, because neither result path can tell the slots apart
        // otherwise.
        currentRequestCode = requestCode
        // Uses the system photo picker in single-select mode when available.
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this@ImagePreviewActivity)) {
            //launching the photo picker
            pickMedia.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                )
            )
        } else {
            val intent = Intent()
            intent.action = Intent.ACTION_PICK
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            // requestCode is passed so onActivityResult can match the answer against
            // currentRequestCode.
            startActivityForResult(intent, requestCode)
        }

    }

    /**
     * secondUri is null for single-image functions; finish() drops this preview from the back
     * stack.
     */
    private fun toImagePage() {
        val intent = Intent(this@ImagePreviewActivity, ImageActivity::class.java)
        intent.putExtra("from", from)
        intent.putExtra("first_uri", firstUri)
        intent.putExtra("second_uri", secondUri)
        startActivity(intent)
        finish()
    }

    private fun toImageLoadingPage() {
        val intent = Intent(this@ImagePreviewActivity, ImageLoadingActivity::class.java)
        intent.putExtra("from", from)
        intent.putExtra("first_uri", firstUri)
        intent.putExtra("second_uri", secondUri)
        intent.putExtra("progress", progressValue)
        intent.putExtra("gender", gender)
        intent.putExtra("style", style)
        intent.putExtra("area", area)
        intent.putExtra("face", face)
        startActivity(intent)
        finish()
    }

    private fun checkRequestCode(uri: Uri) {
        // Example: tapping ivSecondPicAdd sets currentRequestCode to secondRequestCode, so the URI
        // fills the second slot and the first stays as it was.
        if (currentRequestCode == firstRequestCode) {
            firstFaceUri = uri
            firstUri = FileUtil.getRealPathFromUri(this, uri)
            Glide.with(this).load(firstFaceUri).into(binding.firstPic)
            binding.ivFirstPicAdd.visibility = View.GONE
            binding.ivChangePicFirst.visibility = View.VISIBLE
        } else if (currentRequestCode == secondRequestCode) {
            secondFaceUri = uri
            secondUri = FileUtil.getRealPathFromUri(this, uri)
            Glide.with(this).load(secondFaceUri).into(binding.secondPic)
            binding.ivSecondPicAdd.visibility = View.GONE
            binding.ivChangePicSecond.visibility = View.VISIBLE

        }
        // After storing the image, the function decides whether to wait for a second image or
        // leave at once.
        when (from) {
            "imitate_photo_style", "face_merge" -> {
                if (firstFaceUri != null && secondFaceUri != null) {
                    binding.openAlbum.text = "立即体验"
                } else {
                    binding.openAlbum.text = "下一步"
                }
            }

            "remove_wm", "age_trans", "gender_trans",
            "colorful", "hair_trans", "smear" -> {
                // Single-image functions that go to ImageActivity leave straight after the first
                // pick; the rest go through ImageLoadingActivity.
                onBackPressedDispatcher.onBackPressed()
                toImagePage()
            }

            else -> {
                onBackPressedDispatcher.onBackPressed()
                toImageLoadingPage()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the bitmap and URI lists and stops the comparison view's animation when the
        // screen is destroyed.
        mList.clear()
        uploadList.clear()
        binding.pointMove.removeAnimation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only ACTION_PICK's answer (under the code chooseAlbum started it with): the photo
        // picker's comes through here too, after super has handed it to pickMedia. A cancelled
        // pick returns no data and is ignored.
        if (requestCode != currentRequestCode) return
        data?.data?.let {
            checkRequestCode(it)
        }
    }

}
