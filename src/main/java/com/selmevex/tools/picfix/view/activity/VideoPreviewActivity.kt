/*
 * Shows a preview video, title and description for the function named by the "from" extra, and
 * lets the user pick one image once the login and payment checks pass. The chosen image arrives
 * through the photo picker callback or, on devices without one, through ACTION_PICK and
 * onActivityResult. Both paths meet in onImagePicked, which stores the image's path and opens
 * ImageLoadingActivity with it. The MediaPlayer wrapper is created in initData and released in
 * onDestroy.
 */
package com.selmevex.tools.picfix.view.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.selmevex.tools.picfix.controller.DataManager
import com.selmevex.tools.picfix.controller.ImageManager
import com.selmevex.tools.picfix.controller.MediaPlayer
import com.selmevex.tools.picfix.controller.SenEventManager
import com.selmevex.tools.picfix.databinding.AVideoPreviewBinding
import com.selmevex.tools.picfix.databinding.ActivityBaseBinding
import com.selmevex.tools.picfix.utils.FileUtil
import com.selmevex.tools.picfix.utils.ToastUtil
import com.selmevex.tools.picfix.view.base.BaseActivity

class VideoPreviewActivity : BaseActivity() {
    private lateinit var binding: AVideoPreviewBinding

    /**
     * Stays null unless initData finds a "from" extra, so every use goes through a safe call.
     */
    private var player: MediaPlayer? = null
    private var from: String? = null

    private val mList: ArrayList<Bitmap> = ArrayList()
    private val uploadList: ArrayList<Uri> = ArrayList()

    private var value: String = ""
    private val firstRequestCode = 0x1001

    private var firstUri: String? = null
    private var secondUri: String? = null
    private var firstFaceUri: Uri? = null

    /**
     * Set by the camera callback in takePhoto.
     */
    var mCameraUri: Uri? = null

    private var progressValue = 0

    private var gender = 0

    // 风格
    private var style: String? = null

    // 区域
    private var area: String? = null

    private var face: Boolean = false

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = AVideoPreviewBinding.inflate(layoutInflater, baseBinding.flBase, true)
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
        // With no "from" extra the header stays empty and no player is created, but the page_view
        // event below is still reported.
        from?.let {
            binding.tvFuncName.text = DataManager.getTitle(it)
            binding.tvFuncDes.text = DataManager.getDescription(it)

            player = MediaPlayer(this)
            // The view is given the wrapped player before play is called, so the video renders in
            // it.
            binding.player.player = player?.getPlayer()
            player?.play(DataManager.getVideoUrl(it))
        }

        SenEventManager.commonEventReport("page_view",
            "function_preview_page",
            null,
            DataManager.getTitle(from))

    }

    private fun checkImages() {
        // chooseAlbum runs only for a logged-in member with uses left. Otherwise
        // BaseActivity.checkPay opens login or payment, or shows a quota toast.
        checkPay {
            chooseAlbum()
        }
    }

    private fun takePhoto() {
        ImageManager.get().checkPermission(this) { result ->
            if (result) {
                ImageManager.get().openCamera(this) { uri ->
                    mCameraUri = uri
                }
            } else {
                ToastUtil.showShort(this, "请允许打开相机权限用于拍照")
            }
        }
    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity is started, as
     * registerForActivityResult requires. A null uri means the picker closed without a choice, and
     * then nothing happens.
     */
    private val pickMedia = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            // Goes back from this preview page before the loading page is launched. The
            // ACTION_PICK path doesn't do this.
            onBackPressedDispatcher.onBackPressed()
            onImagePicked(uri)
        }
    }

    private fun chooseAlbum() {

        SenEventManager.commonEventReport("click",
            "function_preview_page",
            "up_photo_btn",
            DataManager.getTitle(from))

        // Uses the photo picker where the device offers it, and the older gallery intent
        // otherwise.
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else {
            Intent().apply {
                action = Intent.ACTION_PICK
                setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            }.run {
                // onActivityResult ignores the result code, so any returned intent carrying data
                // is handled as the chosen image.
                startActivityForResult(this, 1)
            }
        }
    }

    private fun toImageLoadingPage() {
        val intent = Intent(this, ImageLoadingActivity::class.java)
        // Only firstUri is assigned in this activity, so secondUri, style and area are sent as
        // null, progress and gender as 0, and face as false.
        intent.putExtra("from", from)
        intent.putExtra("first_uri", firstUri)
        intent.putExtra("second_uri", secondUri)
        intent.putExtra("progress", progressValue)
        intent.putExtra("gender", gender)
        intent.putExtra("style", style)
        intent.putExtra("area", area)
        intent.putExtra("face", face)
        startActivity(intent)
    }

    private fun onImagePicked(uri: Uri) {
        firstFaceUri = uri
        // firstUri holds the file path string that is passed on, while firstFaceUri keeps the
        // original content Uri.
        firstUri = FileUtil.getRealPathFromUri(this, uri)

        toImageLoadingPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        mList.clear()
        uploadList.clear()
        player?.release()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only ACTION_PICK's answer (request code 1): the photo picker's comes through here too,
        // after super has handed it to pickMedia. A cancelled pick usually returns no data, and
        // it is skipped here.
        if (requestCode == 1) data?.data?.let { onImagePicked(it) }
    }


}
