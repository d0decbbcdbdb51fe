/*
 * Shows sample before-and-after images and a feature list for the function named by the "from"
 * extra, then lets the user pick a photo from the album or the camera. initData loads both lists
 * through DataManager callbacks. choosePic swaps the previewed pair, and onWindowFocusChanged
 * sizes the comparison overlay from the measured big image. chooseAlbum and takePhoto store
 * currentRequestCode before leaving, and onActivityResult hands the returned Uri to
 * checkRequestCode, which routes on that stored code. The "face_merge" and "imitate_photo_style"
 * modes fill two slots first and then open ImageActivity with both file paths.
 */
package com.selmevex.tools.picfix.view.activity

import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.adapter.DataAdapter
import com.selmevex.tools.picfix.bean.PicResource
import com.selmevex.tools.picfix.bean.Resource
import com.selmevex.tools.picfix.config.Config
import com.selmevex.tools.picfix.controller.DataManager
import com.selmevex.tools.picfix.controller.ImageManager
import com.selmevex.tools.picfix.controller.SenEventManager
import com.selmevex.tools.picfix.databinding.APhotoDefinitionBinding
import com.selmevex.tools.picfix.databinding.ActivityBaseBinding
import com.selmevex.tools.picfix.databinding.ItemFunctionsDescriptionBinding
import com.selmevex.tools.picfix.utils.FileUtil
import com.selmevex.tools.picfix.utils.ToastUtil
import com.selmevex.tools.picfix.view.base.BaseActivity

class ImagePreview2Activity : BaseActivity() {
    /**
     * Function key from the intent. It is compared with "resize", "face_merge" and
     * "imitate_photo_style", and passed on to ImageActivity; when it is null, the title and lists
     * stay unset.
     */
    private var from: String? = null

    //相机拍照返回的Uri
    var mCameraUri: Uri? = null
    /**
     * Filled by the first and second request codes and by the camera; checkImages needs it and
     * secondFaceUri both non-null in the two-photo modes.
     */
    private var firstFaceUri: Uri? = null
    /**
     * Filled only by the third request code, through the imageFromSecond slot.
     */
    private var secondFaceUri: Uri? = null

    private val mList: ArrayList<Bitmap> = ArrayList()
    private val uploadList: ArrayList<Uri> = ArrayList()
    /**
     * Sample image pairs; choosePic reads index - 1, so it needs at least three entries.
     */
    private val mainList: ArrayList<PicResource> = ArrayList()
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and then
     * notifyDataSetChanged is called.
     */
    private val otherList: ArrayList<Resource> = ArrayList()
    private lateinit var otherAdapter: DataAdapter<Resource>

    private var value = ""

    private lateinit var binding : APhotoDefinitionBinding

    //相册和照相返回的请求码
    private val firstRequestCode = 0x1001
    private val secondRequestCode = 0x1002
    private val thirdRequestCode = 0x1003

    //当前请求码
    private var currentRequestCode = firstRequestCode



    /**
     * Attaches the page layout inside the base frame, so every binding field below comes from this
     * inflate.
     */
    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = APhotoDefinitionBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    /**
     * The lateinit otherAdapter is created first here, because the getDescriptionList callback
     * calls notifyDataSetChanged on it.
     */
    override fun initView() {
        initRecyclerView()
        //返回
        binding.includeTitle.ivBack.setOnClickListener {
            finish()
        }
        //拍照
        binding.includeBottom.openCamera.setOnClickListener {
            takePhoto()
        }
        //选张照片
        binding.includeBottom.openAlbum.setOnClickListener {
            //打开相册选张照片
            checkImages()
        }
        //选择第一张照片
        binding.firstPic.setOnClickListener {
            choosePic(1)
        }
        //选择第二张照片
        binding.secondPic.setOnClickListener {
            choosePic(2)
        }
        //选择第三张照片
        binding.thirdPic.setOnClickListener {
            choosePic(3)
        }
        //选两张人脸照片
        binding.imageFromFirst.setOnClickListener {
            // Slot one uses secondRequestCode, so its result lands in firstFaceUri; slot two below
            // uses thirdRequestCode and fills secondFaceUri.
            chooseAlbum(secondRequestCode)
        }
        binding.imageFromSecond.setOnClickListener {
            chooseAlbum(thirdRequestCode)
        }
    }

    override fun initData() {
        from = intent.getStringExtra("from")
        if (null != from) {
            binding.includeTitle.titleName.text = DataManager.getTitle(from)
            // from is a mutable property, so the null check above does not smart-cast it and !! is
            // needed.
            getAllDatas(from!!)
        }
        // The page view is reported even when from is null.
        SenEventManager.commonEventReport(
            "page_view",
            "function_preview_page",
            null,
            DataManager.getTitle(from)
        )
    }

    /**
     * View sizes are known only after layout, so they are read on focus. Example: bigPic at
     * 1080x720 makes bigPicBefore 1080x720 and dynamicLayout 540x720, and pointMove is given 540.
     * This runs again on every focus gain.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val bigWidth = binding.bigPic.width
            val bigHeight = binding.bigPic.height
            val bigAfterParams = binding.bigPicBefore.layoutParams
            bigAfterParams.width = bigWidth
            bigAfterParams.height = bigHeight
            binding.bigPicBefore.layoutParams = bigAfterParams

            val dynamicLayoutParams = binding.dynamicLayout.layoutParams
            dynamicLayoutParams.width = bigWidth / 2
            dynamicLayoutParams.height = bigHeight
            binding.dynamicLayout.layoutParams = dynamicLayoutParams

            binding.pointMove.setLayout(binding.dynamicLayout, bigWidth / 2)
        }
    }

    private fun initRecyclerView() {
        // Each row binds the Resource's icon and name into item_functions_description.
        otherAdapter = DataAdapter.Builder<Resource>()
            .setData(otherList)
            .setLayoutId(R.layout.item_functions_description)
            .addBindView { v, itemData: Resource ->
                val itemBinding = ItemFunctionsDescriptionBinding.bind(v)
                itemBinding.functionIcon.setImageResource(itemData.icon)
                itemBinding.functionTitle.text = itemData.name
            }
            .create()
        binding.functionDescription.adapter = otherAdapter
        binding.functionDescription.layoutManager = LinearLayoutManager(this)
    }

    //切换预览的示例照片
    private fun choosePic(index: Int) {
        // An index outside 1..3 changes no highlight and still reports the click.
        when (index) {
            1 -> {
                binding.beforeFirstCheck.setBackgroundResource(R.drawable.shape_rectangle_blue)
                binding.beforeSecondCheck.setBackgroundResource(R.drawable.shape_corner_white)
                binding.beforeThirdCheck.setBackgroundResource(R.drawable.shape_corner_white)
            }
            2 -> {
                binding.beforeFirstCheck.setBackgroundResource(R.drawable.shape_corner_white)
                binding.beforeSecondCheck.setBackgroundResource(R.drawable.shape_rectangle_blue)
                binding.beforeThirdCheck.setBackgroundResource(R.drawable.shape_corner_white)
            }
            3 -> {
                binding.beforeFirstCheck.setBackgroundResource(R.drawable.shape_corner_white)
                binding.beforeSecondCheck.setBackgroundResource(R.drawable.shape_corner_white)
                binding.beforeThirdCheck.setBackgroundResource(R.drawable.shape_rectangle_blue)
            }
        }

        SenEventManager.commonEventReport(
            "click",
            "function_preview_page",
            "switch_photos",
            DataManager.getTitle(from)
        )

        //设置三张结果照片
        if (mainList.size < 3) return
        // The index is 1-based: choosePic(2) shows mainList[1]'s before and after images.
        binding.bigPicBefore.setImageResource(mainList[index - 1].icon_before)
        binding.bigPic.setImageResource(mainList[index - 1].icon_after)
        // In "resize" mode the after image is shown in a second view as well.
        if (from == "resize") {
            binding.secondBigPic.setImageResource(mainList[index - 1].icon_after)
        }
    }

    private fun getAllDatas(type: String) {
        // The thumbnails and the initial selection are set only when exactly three pairs arrive;
        // with fewer, choosePic returns before touching the images.
        DataManager.getPicsList(type) {
            mainList.clear()
            mainList.addAll(it)
            if (mainList.size == 3) {
                choosePic(1)
                binding.firstPic.setImageResource(mainList[0].icon_before)
                binding.secondPic.setImageResource(mainList[1].icon_before)
                binding.thirdPic.setImageResource(mainList[2].icon_before)
            }
        }
        DataManager.getDescriptionList(type) {
            otherList.clear()
            otherList.addAll(it)
            otherAdapter.notifyDataSetChanged()
        }
    }

    private fun checkImages() {
        // In the two-photo modes the album button does not open the album. It starts ImageActivity
        // once both slots hold a Uri, and otherwise shows a toast.
        if (from == "face_merge" || from == "imitate_photo_style") {
            if (null != firstFaceUri && null != secondFaceUri) {
                toImagePage(firstFaceUri!!, secondFaceUri!!)
            } else ToastUtil.showShort(this, "\u8bf7\u9009\u62e92\u5f20\u7167\u7247")
        } else {
            // In the other modes the result goes straight to ImageActivity through the
            // firstRequestCode branch.
            chooseAlbum(firstRequestCode)
        }
    }

    private fun takePhoto() {
        // The camera opens only after the permission callback reports granted; a denial shows a
        // toast.
        ImageManager.get().checkPermission(this) { granted ->
            if (granted) {
                ImageManager.get().openCamera(this) {
                    //保存拍照返回的Uri
                    mCameraUri = it
                    // Records the camera as the pending source, so checkRequestCode routes the
                    // returned photo by this code.
                    currentRequestCode = Config.CAMERA_REQUEST_CODE
                }
            } else {
                ToastUtil.showShort(this, "\u8bf7\u5141\u8bb8\u6253\u5f00\u76f8\u673a\u6743\u9650\u7528\u4e8e\u62cd\u7167")
            }
        }
    }

    //选择相册中的图片截图
    private fun chooseAlbum(requestCode: Int) {
        SenEventManager.commonEventReport(
            "click",
            "function_preview_page",
            "up_photo_btn",
            DataManager.getTitle(from)
        )

        // Stored before launching, because checkRequestCode routes on this field rather than on
        // the requestCode delivered back.
        currentRequestCode = requestCode
        val intent = Intent()
        intent.action = Intent.ACTION_PICK
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, requestCode)
    }

    private fun toImagePage(uri: Uri) {
        val intent = Intent(this, ImageActivity::class.java)
        intent.putExtra("from", from)
        // Sends a file path resolved from the Uri, not the Uri itself.
        intent.putExtra("first_uri", FileUtil.getRealPathFromUri(this, uri))
        startActivity(intent)

    }

    /**
     * Used only by checkImages in the two-photo modes, so both paths arrive under "first_uri" and
     * "second_uri".
     */
    private fun toImagePage(firstUri: Uri, secondUri: Uri) {
        val intent = Intent(this, ImageActivity::class.java)
        intent.putExtra("from", from)
        intent.putExtra("first_uri", FileUtil.getRealPathFromUri(this, firstUri))
        intent.putExtra("second_uri", FileUtil.getRealPathFromUri(this, secondUri))
        startActivity(intent)
    }

    /**
     * Routes by currentRequestCode, the code last stored by chooseAlbum or takePhoto, not by the
     * requestCode delivered to onActivityResult. The first code opens the result page at once with
     * one image, while the second and third only fill the two face slots. The camera's code
     * (Config.CAMERA_REQUEST_CODE, 4098) is the second's number, so a photo fills the first slot.
     */
    private fun checkRequestCode(uri: Uri) {
        // Branches are tried top to bottom, so when two constants are equal the earlier branch
        // handles the result.
        when (currentRequestCode) {
            firstRequestCode -> {
                firstFaceUri = uri
                toImagePage(uri)
            }
            secondRequestCode -> {
                firstFaceUri = uri
                binding.imageFromFirst.setImageURI(uri)
                binding.imageAddFirst.visibility = View.GONE
            }
            thirdRequestCode -> {
                secondFaceUri = uri
                binding.imageFromSecond.setImageURI(uri)
                binding.imageAddSecond.visibility = View.GONE
            }
            Config.CAMERA_REQUEST_CODE -> {
                //拍照返回
                if (null != mCameraUri) firstFaceUri = mCameraUri
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // An album pick is routed whenever the data carries a Uri, whatever the resultCode; a null
        // intent or a null Uri is skipped.
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            //获取选中图片的路径
            val uri = it.data
            //返回处理
            uri?.let { checkRequestCode(it) }
        }
        // The camera answers without data: its photo is at mCameraUri.
        if (data?.data == null && requestCode == Config.CAMERA_REQUEST_CODE && resultCode == RESULT_OK) mCameraUri?.let { checkRequestCode(it) }
    }

    /**
     * Empties the bitmap and upload lists when the page is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mList.clear()
        uploadList.clear()
    }
}
