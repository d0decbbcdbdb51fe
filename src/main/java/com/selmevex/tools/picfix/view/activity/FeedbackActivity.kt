/*
 * Collects a feedback message, a contact and picked images, then uploads the images and submits
 * the feedback. A picked image is compressed and put at the front of both the bitmap list shown in
 * the grid and the path list used for upload. The last bitmap in the grid is an "add" tile that
 * opens the picker. Submitting runs in this order: validate the text, throttle repeat taps, check
 * the once-per-day MMKV date, disable the button, fetch an OSS token, upload the paths, then send
 * a Feedback; every failure path re-enables the button.
 */
package com.selmevex.tools.picfix.view.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.tencent.mmkv.MMKV
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.adapter.DataAdapter
import com.selmevex.tools.picfix.bean.Feedback
import com.selmevex.tools.picfix.callback.FileCallback
import com.selmevex.tools.picfix.callback.UploadListCallback
import com.selmevex.tools.picfix.controller.DataManager
import com.selmevex.tools.picfix.controller.OSSManager
import com.selmevex.tools.picfix.databinding.AFeedbackBinding
import com.selmevex.tools.picfix.databinding.ActivityBaseBinding
import com.selmevex.tools.picfix.databinding.ItemPicFeedbackBinding
import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider
import com.selmevex.tools.picfix.utils.AppUtil
import com.selmevex.tools.picfix.utils.FileUtil
import com.selmevex.tools.picfix.utils.JLog
import com.selmevex.tools.picfix.utils.ToastUtil
import com.selmevex.tools.picfix.view.base.BaseActivity
import kotlin.concurrent.thread

class FeedbackActivity : BaseActivity() {

    private lateinit var binding: AFeedbackBinding

    /**
     * Zero means no submit has passed validation yet; otherwise it holds the time of the last
     * accepted tap.
     */
    private var lastClickTime: Long = 0

    /**
     * Bitmaps for the grid, newest first; the final entry is always the placeholder decoded from
     * my_tj.
     */
    private val mList = ArrayList<Bitmap>()

    /**
     * Compressed file paths, kept in the same order as mList minus its trailing placeholder, so
     * index k refers to the same image in both.
     */
    private val uploadList = ArrayList<String>()

    private lateinit var mAdapter: DataAdapter<Bitmap>

    // 注册
    private val pickMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                JLog.d("Selected URI: $uri")
                // The uri is null when the picker closes without a choice, so only a real
                // selection is added.
                addPickedImage(uri)
            } else {
                JLog.d("No media selected")
            }
        }

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        // Passing true attaches the feedback layout into the base activity's flBase container.
        binding = AFeedbackBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.includeTitle.ivBack.setOnClickListener {
            finish()
        }

        binding.submit.setOnClickListener {
            submit()
        }

        initContent()

        initRecyclerView()
    }

    override fun initData() {
        binding.includeTitle.titleName.text = "问题反馈"
    }

    private fun initContent() {
        binding.content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(text: Editable?) {
                // Shows the length against the 500 cap that submit enforces, e.g. 37 characters
                // display "37/500"; a null Editable shows "0/500".
                val count = text?.length
                if (count != null) {
                    binding.count.text = "$count/500"
                } else {
                    binding.count.text = "0/500"
                }
            }
        })
    }

    private fun initRecyclerView() {
        // Clearing first leaves the placeholder as the only item before any image is picked.
        mList.clear()
        mList.add(BitmapFactory.decodeResource(resources, R.drawable.my_tj))
        val context = this
        val screenWidth = AppUtil.getScreenWidth(context)

        mAdapter = DataAdapter.Builder<Bitmap>()
            .setData(mList)
            .setLayoutId(R.layout.item_pic_feedback)
            .addBindView { itemView, itemData, i ->
                val binding = ItemPicFeedbackBinding.bind(itemView)
                val layoutParams = itemView.layoutParams
                // Tiles are square at one fifth of the screen width, e.g. 216 px on a 1080 px
                // screen, which fits inside the 4-column grid.
                layoutParams.width = screenWidth / 5
                layoutParams.height = screenWidth / 5
                itemView.layoutParams = layoutParams

                // After three picks the list is [img3, img2, img1, placeholder], so the add tile
                // sits at position 3 and is hidden, which stops further picks through the grid.
                if (i == 3) {
                    itemView.visibility = View.GONE
                }

                Glide.with(this).load(itemData).into(binding.rvPic)

                itemView.setOnClickListener {
                    // Only the last position, the placeholder, opens the picker; image tiles
                    // ignore clicks.
                    if (i == mList.size - 1) {
                        chooseAlbum()
                    }
                }
            }.create()

        binding.picsRecyclerview.layoutManager = GridLayoutManager(context, 4)
        binding.picsRecyclerview.adapter = mAdapter
        mAdapter.notifyDataSetChanged()
    }

    private fun submit() {
        // Length is checked after trimming, so surrounding spaces don't count: 19 visible
        // characters are rejected, 20 are accepted.
        val content = binding.content.text.trim()
        if (content.length < 20 || content.length > 500) {
            ToastUtil.show(this, "描述内容在20-500字以内")
            return
        }

        val contact = binding.contact.text.trim()
        if (contact.isEmpty()) {
            ToastUtil.show(this, "联系方式不能为空")
            return
        }

        // The throttle runs only after validation passes; a second valid tap within 2000 ms of the
        // last accepted one returns without any message.
        if (lastClickTime == 0L) {
            lastClickTime = System.currentTimeMillis()

        } else {
            val time = System.currentTimeMillis()
            if (time - 2000 < lastClickTime) {
                return
            }
            lastClickTime = time
        }

        val todayDate = AppUtil.getTodayDate()
        // The "feedback" key holds the date of the last successful submit, written in commit; an
        // exact string match with today blocks a second submit.
        val oldTimeStr = MMKV.defaultMMKV()?.decodeString("feedback")
        if (oldTimeStr != null && oldTimeStr == todayDate) {
            ToastUtil.showShort(this, "您今天已经提交过反馈了")
            return
        }

        // The button stays disabled and grey until the upload or commit reports back, which
        // prevents parallel submissions.
        binding.submit.isEnabled = false
        binding.submit.text = "提交中"
        binding.submit.background = ResourcesCompat.getDrawable(resources, R.drawable.shape_corner_grey, null)
        uploadPics(content.toString(), contact.toString())
    }

    private fun chooseAlbum() {
        requestPermission {
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }

    private fun uploadPics(description: String, email: String) {
        thread {
            // The token from getOssToken is handed to uploadFileToFeedback along with uploadList;
            // on success, the uploaded picture list goes on to commit.
            BaseLoader.getOssToken().compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe({
                    OSSManager.get()
                        .uploadFileToFeedback(this@FeedbackActivity, it, uploadList, object : UploadListCallback {
                            override fun onSuccess(picList: List<String>) {
                                commit(description, email, picList)
                            }

                            override fun onFailed(msg: String) {
                                // onFailed switches to the main thread before it touches the
                                // button views.
                                runOnUiThread {
                                    binding.submit.isEnabled = true
                                    binding.submit.text = getString(R.string.feedback_submit)
                                    binding.submit.background = ResourcesCompat.getDrawable(resources, R.drawable.background_gradient_blue, null)
                                    ToastUtil.showShort(this@FeedbackActivity, "上传图片失败")
                                }
                            }
                        })
                }, {
                    binding.submit.isEnabled = true
                    binding.submit.text = getString(R.string.feedback_submit)
                    binding.submit.background = ResourcesCompat.getDrawable(resources, R.drawable.background_gradient_blue, null)
                    ToastUtil.show(this@FeedbackActivity, "请求失败，请检查网络")
                })
        }
    }

    private fun commit(description: String, email: String, pics: List<String>) {
        // The platform string is built from the OS release, e.g. "Android 13"; the contact text is
        // passed in the email parameter.
        val feedback = Feedback(description, email, pics, "Android " + Build.VERSION.RELEASE)
        DataManager.feedback(this, feedback, result = {
            if (it) {
                binding.submit.isEnabled = true
                binding.submit.text = getString(R.string.feedback_submit)
                binding.submit.background = ResourcesCompat.getDrawable(resources, R.drawable.background_gradient_blue, null)
                ToastUtil.show(this, "提交成功")
                // The date is stored only after a successful submit, so a failed attempt can be
                // retried the same day.
                MMKV.defaultMMKV()?.encode("feedback", AppUtil.getTodayDate())
                finish()
            } else {
                // On failure the button is restored for a retry, without a toast.
                binding.submit.isEnabled = true
                binding.submit.text = getString(R.string.feedback_submit)
                binding.submit.background = ResourcesCompat.getDrawable(resources, R.drawable.background_gradient_blue, null)
            }
        })
    }

    private fun addPickedImage(uri: Uri) {
        // If no file path can be resolved, the pick is dropped without notice.
        val realPath = FileUtil.getRealPathFromUri(this, uri)
        if (realPath != null) {
            DataManager.compress(this, realPath, object : FileCallback {
                override fun onSuccess(path: String) {
                    val bitmap = BitmapFactory.decodeFile(path)
                    // Inserting both entries at index 0 keeps mList and uploadList aligned and
                    // leaves the placeholder last.
                    mList.add(0, bitmap)
                    uploadList.add(0, path)
                    mAdapter.notifyDataSetChanged()
                }

                // If compression fails, the image is skipped and neither list changes.
                override fun onFailed(msg: String) {
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both lists are emptied when the activity is destroyed.
        mList.clear()
        uploadList.clear()
    }
}
