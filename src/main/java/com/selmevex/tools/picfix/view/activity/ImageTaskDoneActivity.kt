/*
 * Shows the result of an image or video task and lets the user save or share it. initData reads
 * the "from" and "file_path" extras and records the result in the database. It then either loads
 * the image through Glide into a card sized to the screen, or plays the file in a media player for
 * the "live", "movie" and "photo_flowing" sources. onResume asks PayManager for the membership
 * status and keeps it in status, which then gates saving and sharing: COMMON users see an extra
 * watermarked-save button and are sent to the member guide or the pay page for plain saves and
 * shares. savedToAlbum picks a save routine by source, and each successful save ends in
 * showSuccessDialog.
 */
package com.selmevex.tools.picfix.view.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.bean.FileWithType
import com.selmevex.tools.picfix.callback.DialogCallback
import com.selmevex.tools.picfix.callback.FileCallback
import com.selmevex.tools.picfix.callback.SaveCallback
import com.selmevex.tools.picfix.controller.DBManager
import com.selmevex.tools.picfix.controller.DataManager
import com.selmevex.tools.picfix.controller.LogReportManager
import com.selmevex.tools.picfix.controller.PayManager
import com.selmevex.tools.picfix.controller.SenEventManager
import com.selmevex.tools.picfix.controller.ShareManager
import com.selmevex.tools.picfix.databinding.ATaskDoneBinding
import com.selmevex.tools.picfix.databinding.ActivityBaseBinding
import com.selmevex.tools.picfix.utils.AppUtil
import com.selmevex.tools.picfix.utils.FileUtil
import com.selmevex.tools.picfix.utils.JLog
import com.selmevex.tools.picfix.utils.ToastUtil
import com.selmevex.tools.picfix.view.base.BaseActivity
import com.selmevex.tools.picfix.view.dialog.FixResultDialog
import com.selmevex.tools.picfix.view.dialog.MemberGuideDialog
import com.selmevex.tools.picfix.view.dialog.ShareDialog

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageTaskDoneActivity : BaseActivity() {
    private lateinit var binding: ATaskDoneBinding

    /**
     * Stays COMMON until the checkPay callback replaces it, so until that callback arrives, plain
     * save and share behave as they do for a non-member.
     */
    private var status: PayManager.Status = PayManager.Status.COMMON

    /**
     * Source key from the "from" extra; it selects the title, the preview kind, the save routine
     * and the success toast text.
     */
    private var from: String? = null
    private var filePath: String? = null
    private var mWidth: Int = 0
    private var mHeight: Int = 0

    /**
     * Assigned only in the video branch of initData, so it is uninitialized for image sources.
     */
    private lateinit var player: com.selmevex.tools.picfix.controller.MediaPlayer
    /**
     * Set only when Glide delivers the image; for video sources it stays null, and the share
     * dialog then falls back to sharing by file path.
     */
    private var bitmap: Bitmap? = null

    /**
     * Inflates with attachToParent true, so this layout is placed inside the base layout's flBase
     * container.
     */
    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ATaskDoneBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.includeTitle.ivBack.setOnClickListener {
            finish()
        }

        binding.ivShare.setOnClickListener {
            showShareDialog()
        }

        binding.tvSave.setOnClickListener {
            savedToAlbum(false)
        }

        binding.tvSaveWithWatermark.setOnClickListener {
            savedToAlbum(true)
        }
    }

    override fun initData() {
        // Defaults to true; false hides the make button and skips the usage post further down.
        val isMake = intent.getBooleanExtra("is_make", true)
        from = intent.getStringExtra("from")
        filePath = intent.getStringExtra("file_path")
        // With either extra missing, only the page_view event is reported: no title, record,
        // preview or usage post is set up.
        if (from == null || filePath == null) {
            SenEventManager.commonEventReport(
                "page_view",
                "function_result_page",
                null,
                DataManager.getTitle(from)
            )
            return
        }

        binding.includeTitle.titleName.text = DataManager.getTitle(from)
        if (!isMake) {
            binding.ivMake.visibility = View.GONE
        }

        // Safe to run here because the check above guarantees that from and filePath are non-null,
        // and savedRecord force-unwraps both.
        savedRecord()

        // These three sources produce videos, so they use the player instead of the image view.
        if (from != "live" && from != "movie" && from != "photo_flowing") {
            binding.player.visibility = View.GONE
            binding.imageEditBefore.visibility = View.VISIBLE

            Glide.with(this)
                .asBitmap()
                .load(filePath)
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(
                        bitmap: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        this@ImageTaskDoneActivity.bitmap = bitmap
                        binding.imageEditBefore.setImageBitmap(bitmap)
                        mWidth = bitmap.width
                        mHeight = bitmap.height
                        JLog.d("mWidth: $mWidth, mHeight: $mHeight")
                        // Card width is the screen width minus 30dp, and the height keeps the
                        // bitmap's aspect ratio. For example, on a 1080px screen at density 3,
                        // width = 1080 - 90 = 990; a 2000x1500 bitmap gives height 990*1500/2000 =
                        // 742. Multiplying before dividing keeps integer division from truncating
                        // the ratio to 0 or 1.
                        val cardViewWidth =
                            AppUtil.getScreenWidth(this@ImageTaskDoneActivity) - AppUtil.dp2px(
                                this@ImageTaskDoneActivity,
                                30f
                            )
                        val layoutParams = binding.cardviewImage.layoutParams
                        layoutParams.width = cardViewWidth
                        layoutParams.height = cardViewWidth * bitmap.height / bitmap.width
                        binding.cardviewImage.layoutParams = layoutParams
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                })
        } else {
            binding.player.visibility = View.VISIBLE
            binding.imageEditBefore.visibility = View.GONE

            player = com.selmevex.tools.picfix.controller.MediaPlayer(this)
            binding.player.player = player.player

            // Uri.fromFile treats filePath as a plain filesystem path here, not as a URI string.
            player.play(Uri.fromFile(File(filePath!!)))
        }

        // For "definition" with a nonzero getFreeTime(), the stored "free_times" is reset to 0,
        // and the early return skips both the usage post and the page_view report.
        if (from == "definition" && getFreeTime() != 0) {
            storage().encode("free_times", 0)
            return
        }

        if (isMake) {
            // The callback is empty, so the result of the usage post is ignored.
            DataManager.usagePost(DataManager.getTitle(from)) {

            }
        }

        SenEventManager.commonEventReport(
            "page_view",
            "function_result_page",
            null,
            DataManager.getTitle(from)
        )

    }

    /**
     * Re-checking on every resume means that after returning from PayActivity, a completed
     * purchase updates the save buttons and unlocks sharing.
     */
    override fun onResume() {
        super.onResume()

        checkMemberState()
    }

    private fun checkMemberState() {
        // The callback result is stored for savedToAlbum and showShareDialog. COMMON shows the
        // watermark button and relabels the plain save button; any other status hides the
        // watermark button and uses the plain label.
        PayManager.get().checkPay(this) {
            this.status = it

            when (it) {
                PayManager.Status.COMMON -> {
                    binding.tvSaveWithWatermark.visibility = View.VISIBLE
                    binding.tvSave.text = "无水印保存"
                }

                else -> {
                    binding.tvSaveWithWatermark.visibility = View.GONE
                    binding.tvSave.text = "保存"
                }
            }
        }
    }

    /**
     * watermark true asks for a watermarked save and false for a plain one; the flag is only acted
     * on in the else branch below, and other sources save their file as-is.
     */
    private fun savedToAlbum(watermark: Boolean) {
        if (from == null || filePath == null) {
            SenEventManager.commonEventReport(
                "click",
                "function_result_page",
                "save",
                DataManager.getTitle(from)
            )
            return
        }

        // A COMMON user asking for a plain save gets the member guide instead, while a watermarked
        // save is allowed for every status.
        if (status == PayManager.Status.COMMON && watermark == false) {
            showMemberGuideDialog()
            return
        }

        // The save calls below only start the work; results come back through callbacks, so the
        // click report at the end is sent on request, not on success.
        when (from) {
            "live", "movie", "photo_flowing" -> {
                FileUtil.saveVideo(this, filePath, object : FileCallback {
                    override fun onSuccess(path: String) {
                        JLog.i("path = $path")
                        showSuccessDialog()
                    }

                    override fun onFailed(message: String) {
                        ToastUtil.showShort(this@ImageTaskDoneActivity, message)
                    }
                })
            }

            "compress", "size_modify" -> {
                // A "file" prefix means filePath is a URI string, so it is resolved to a real path
                // first; a null result or a missing file ends silently with no toast.
                if (filePath!!.startsWith("file")) {
                    FileUtil.getRealPathFromUri(this, Uri.parse(filePath))
                        ?.let { File(it) }?.let { file ->
                            if (file.exists()) {
                                FileUtil.saveImage(
                                    this,
                                    file,
                                    Bitmap.CompressFormat.JPEG,
                                    object : SaveCallback {
                                        override fun onSuccess() {
                                            showSuccessDialog()
                                        }

                                        override fun onFailed(msg: String) {
                                            ToastUtil.showShort(this@ImageTaskDoneActivity, msg)
                                        }
                                    })
                            }
                        }
                } else {
                    // Otherwise filePath is treated as a plain path; a missing file is skipped
                    // without any message.
                    val src = File(filePath!!)
                    if (src.exists()) {
                        FileUtil.saveImage(
                            this,
                            src,
                            Bitmap.CompressFormat.JPEG,
                            object : SaveCallback {
                                override fun onSuccess() {
                                    showSuccessDialog()
                                }

                                override fun onFailed(msg: String) {
                                    ToastUtil.showShort(this@ImageTaskDoneActivity, msg)
                                }
                            })
                    }
                }
            }

            "dpi_modify" -> {
                // This source copies the file with saveFileToPictures instead of re-encoding it
                // through saveImage, and showSuccessDialog shows the Pictures toast for it.
                if (filePath!!.startsWith("file")) {
                    val realPath = FileUtil.getRealPathFromUri(this, Uri.parse(filePath))
                    JLog.i("realPath = $realPath")
                    realPath?.let {
                        FileUtil.saveFileToPictures(realPath, object : FileCallback {
                            override fun onSuccess(path: String) {
                                showSuccessDialog()
                            }

                            override fun onFailed(message: String) {
                                ToastUtil.showShort(this@ImageTaskDoneActivity, message)
                            }
                        })
                    }
                } else {
                    JLog.i("filePath = $filePath")
                    FileUtil.saveFileToPictures(this, filePath, object : FileCallback {
                        override fun onSuccess(path: String) {
                            showSuccessDialog()
                        }

                        override fun onFailed(message: String) {
                            ToastUtil.showShort(this@ImageTaskDoneActivity, message)
                        }
                    })
                }
            }

            "format_trans" -> {
                // A missing extra gives -1, which falls into the JPEG case of the mapping below.
                val format = intent.getIntExtra("format", -1)

                // The path is always parsed as a URI here, whatever its prefix. If it cannot be
                // resolved, ?: return leaves the method, so no save click is reported; a resolved
                // but missing file still falls through to the report.
                FileUtil.getRealPathFromUri(this, Uri.parse(filePath))?.let {
                    val file = File(it)

                    if (file.exists()) {
                        // 3 copies the file unchanged; 1 re-encodes as PNG, 2 as WEBP, anything else as JPEG
                        if (format == 3) {
                            FileUtil.saveFileToPictures(it, object : FileCallback {
                                override fun onSuccess(path: String) {
                                    JLog.i("path = $path")
                                    showSuccessDialog()
                                }

                                override fun onFailed(message: String) {
                                    ToastUtil.showShort(this@ImageTaskDoneActivity, message)
                                }

                            })
                        } else {
                            var bitmapFormat = Bitmap.CompressFormat.JPEG
                            if (format == 1) {
                                bitmapFormat = Bitmap.CompressFormat.PNG
                            } else if (format == 2) {
                                bitmapFormat = Bitmap.CompressFormat.WEBP
                            }

                            FileUtil.saveImage(this, file, bitmapFormat, object : SaveCallback {
                                override fun onSuccess() {
                                    showSuccessDialog()
                                }

                                override fun onFailed(msg: String) {
                                    ToastUtil.showShort(this@ImageTaskDoneActivity, msg)
                                }
                            })
                        }
                    }
                } ?: return
            }

            else -> {
                // The watermark text is the app_origin_name string, drawn onto the bitmap loaded
                // by Glide; failures in this branch and the plain one show nothing.
                if (watermark) {
                    FileUtil.saveImage(
                        this,
                        AppUtil.createWatermark(
                            bitmap,
                            getString(R.string.app_origin_name)
                        ),
                        100,
                        object : SaveCallback {
                            override fun onSuccess() {
                                showSuccessDialog()
                            }

                            override fun onFailed(msg: String) {

                            }
                        })
                    // This return skips the save click report below, which the plain save path in
                    // this branch still sends.
                    return
                } else {
                    FileUtil.savePNGImage(this, bitmap, object : SaveCallback {
                        override fun onSuccess() {
                            showSuccessDialog()
                        }

                        override fun onFailed(msg: String) {

                        }
                    })
                }
            }
        }

        // Reported once per save request for every branch that reaches here, whether or not the
        // asynchronous save later succeeds.
        SenEventManager.commonEventReport(
            "click",
            "function_result_page",
            "save",
            DataManager.getTitle(from)
        )
    }

    /**
     * Only "dpi_modify" gets the Pictures toast; every other source gets the album toast, and both
     * then open FixResultDialog.
     */
    private fun showSuccessDialog() {
        if (from == "dpi_modify") {
            ToastUtil.showShort(this, getString(R.string.fix_save_to_picture))
        } else {
            ToastUtil.showShort(this, getString(R.string.fix_save_to_album))
        }

        FixResultDialog(this)
    }

    private fun showMemberGuideDialog() {
        MemberGuideDialog(this) {
            toPayPage()
        }
    }

    private fun showShareDialog() {
        // COMMON users go straight to the pay page and never see the share dialog.
        if (this.status == PayManager.Status.COMMON) {
            toPayPage()
            return
        }

        ShareDialog(this, object : DialogCallback {
            override fun onSuccess(result: String) {
                // With a loaded bitmap (an image source) the bitmap goes to shareToWX; otherwise
                // the file at filePath is shared through ShareManager.
                if (result == "wechat_share") {
                    if (bitmap != null) {
                        DataManager.shareToWX("这有一个好玩的图片分享给你", bitmap!!)

                        LogReportManager.logReport(
                            DataManager.getTitle(from),
                            LogReportManager.LogType.SHARE
                        )
                    } else {
                        ShareManager.shareFile(this@ImageTaskDoneActivity, File(filePath!!))

                        LogReportManager.logReport(
                            DataManager.getTitle(from),
                            LogReportManager.LogType.SHARE
                        )
                    }
                } else if (result == "whchat_pyq_share") {
                    // The "whchat_pyq_share" key must match the result string ShareDialog sends.
                    // Images use shareToPyq, and videos pass filePath re-serialized through
                    // Uri.parse to shareVideoToPyq.
                    if (bitmap != null) {
                        DataManager.shareToPyq("这有一个好玩的应用分享给你", bitmap!!)

                        LogReportManager.logReport(
                            DataManager.getTitle(from),
                            LogReportManager.LogType.SHARE
                        )
                    } else {
                        DataManager.shareVideoToPyq(
                            this@ImageTaskDoneActivity, "这有一个好玩的应用分享给你", Uri.parse(filePath!!).toString()
                        )

                        LogReportManager.logReport(
                            DataManager.getTitle(from),
                            LogReportManager.LogType.SHARE
                        )
                    }
                }

                // Sent for any dialog result, including ones matching neither key above.
                SenEventManager.commonEventReport(
                    "click",
                    "function_result_page",
                    "share",
                    DataManager.getTitle(from)
                )
            }

            override fun onCancel() {
            }
        }).show()
    }

    private fun toPayPage() {
        startActivity(Intent(this, PayActivity::class.java))
    }

    /**
     * Runs the insert on Dispatchers.IO, keeping database work off the main thread. It depends on
     * initData having already verified that from and filePath are non-null.
     */
    private fun savedRecord() {
        launch(Dispatchers.IO) {
            JLog.d("filePath = $filePath")
            JLog.d("from = $from")
            val name = DataManager.getTitle(from!!)
            JLog.d("name = $name")
            // The record holds the path, the display title, the current time in milliseconds and
            // the raw source key, in that order.
            val fileWithType = FileWithType(filePath!!, DataManager.getTitle(from!!), System.currentTimeMillis(), from!!)
            DBManager.insert(this@ImageTaskDoneActivity, fileWithType)
        }
    }
}
