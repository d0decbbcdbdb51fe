/*
 * Shows a horizontal strip of style samples for the function named by the "from" extra, lets the
 * user pick one, and then sends a chosen album image with that style to ImageLoadingActivity. The
 * selected index and its style name are kept in currentPosition and style. Both the first loaded
 * entry and every click on a new item update them, along with the before/after comparison on
 * pointMove. initData must build the adapter before getAllDataList runs, because the data callback
 * refreshes it. Images come from the photo picker or from an ACTION_PICK fallback, and both routes
 * end in onImagePicked.
 */
package com.selmevex.tools.picfix.view.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.adapter.DataAdapter
import com.selmevex.tools.picfix.bean.PicResource
import com.selmevex.tools.picfix.callback.MoveCallback
import com.selmevex.tools.picfix.controller.DataManager
import com.selmevex.tools.picfix.databinding.AImageStyleTransBinding
import com.selmevex.tools.picfix.databinding.ActivityBaseBinding
import com.selmevex.tools.picfix.databinding.ItemHomeLongSizePicBinding
import com.selmevex.tools.picfix.utils.AppUtil
import com.selmevex.tools.picfix.utils.FileUtil
import com.selmevex.tools.picfix.utils.JLog
import com.selmevex.tools.picfix.view.base.BaseActivity

class ImageStyleTransActivity : BaseActivity() {


    /**
     * Set in getViewBinding, which inflates the layout and attaches it to the base layout's flBase
     * container.
     */
    lateinit var binding: AImageStyleTransBinding
    private val styleList = mutableListOf<PicResource>()
    private val mList = arrayListOf<Bitmap>()
    private val uploadList = arrayListOf<Uri>()
    private var from: String? = null
    private var value = ""
    /**
     * Created in initStyleListView; any use before that, such as a data callback, would hit an
     * uninitialized lateinit property.
     */
    lateinit var styleAdapter: DataAdapter<PicResource>
    /**
     * Stays null until a list entry is shown or clicked, and is passed on as the "style" extra
     * even when null.
     */
    var style:String?=null
    /**
     * Index of the highlighted item; its starting 0 matches the first entry that getAllDataList
     * shows.
     */
    var currentPosition = 0

    /**
     * Registered as a field initializer so the launcher exists before the activity starts; a null
     * Uri from a cancelled picker is ignored.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            JLog.d("Selected URI: $uri")
            onBackPressedDispatcher.onBackPressed()
            onImagePicked(uri)
        }
    }

    /**
     * The binding is attached into the base layout's container rather than set as its own content
     * view.
     */
    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        this.binding =
            AImageStyleTransBinding.inflate(layoutInflater, baseBinding.flBase, true)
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


        // Without the extra, the title and description views keep their layout defaults.
        if (from!=null) {
            binding.tvFuncName.text = DataManager.getTitle(from!!)
            binding.tvFuncDes.text = DataManager.getDescription(from!!)
        }
        // Must run before getAllDataList, whose callback notifies styleAdapter.
        initStyleListView()

        getAllDataList()
    }

    private fun initStyleListView() {

        val screenWidth = AppUtil.getScreenWidth( this)
        styleAdapter = DataAdapter.Builder<PicResource>()
            .setData(styleList)
            .setLayoutId(R.layout.item_home_long_size_pic)
            .addBindView { itemView, itemData, position ->
                //宽高为屏幕宽度的1/5
                val layoutParams = itemView.layoutParams
                // Integer division makes each item square at a fifth of the width, e.g. 1080 px
                // gives 216 px, and 1078 px gives 215 px.
                layoutParams.width = screenWidth / 5
                layoutParams.height = screenWidth / 5

                itemView.layoutParams = layoutParams


                val itemBinding = ItemHomeLongSizePicBinding.bind(itemView)

                itemBinding.picSrc.setImageResource(itemData.icon_after)
                itemBinding.name.text = itemData.name

                // Only the item at currentPosition gets the blue frame; the others are cleared to
                // transparent, so recycled views don't keep an old highlight.
                if (position == currentPosition) {
                    itemView.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.shape_rectangle_blue,
                        null
                    )
                } else {
                    itemView.setBackgroundColor(Color.TRANSPARENT)
                }

                itemView.setOnClickListener {
                    // Tapping the already selected item does nothing; otherwise a full refresh
                    // rebinds every item, which moves the highlight.
                    if (currentPosition != position) {
                        currentPosition = position
                        styleAdapter.notifyDataSetChanged()

                        style = DataManager.getStyleByName(itemData.name)
                        binding.picAfter.setImageResource(itemData.icon_after)
                        // If decoding returns null, the style and after-image still change but
                        // pointMove keeps its previous comparison.
                        val beforeBitmap: Bitmap? = BitmapFactory.decodeResource(
                            resources,
                            itemData.icon_before
                        )

                        beforeBitmap?.let {
                            binding.pointMove.setLayout(binding.picBefore, binding.picAfter,
                                it, object : MoveCallback {
                                    override fun onStop() {
                                        binding.ivMove.visibility = View.VISIBLE
                                    }
                                })
                        }
                    }

                   

                }
            }.create()

        binding.rcStyle.adapter = styleAdapter
        binding.rcStyle.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

    }


    private fun getAllDataList() {
        // Each callback replaces the whole style list. The first entry becomes the shown style,
        // matching currentPosition's starting value of 0. Without a "from" there is no list.
        DataManager.getPicsList(from ?: return) { list ->
                styleList.clear()
                styleList.addAll(list)
                styleAdapter.notifyDataSetChanged()
                // An empty list clears the strip but leaves style and the images as they were.
                if (list.isNotEmpty()) {
                    style = DataManager.getStyleByName(list[0].name)

                    binding.picAfter.setImageResource(list[0].icon_after)
                    val beforeBitmap: Bitmap? =
                        BitmapFactory.decodeResource(resources, list[0].icon_before)

                    beforeBitmap?.let {
                        binding.pointMove.setLayout(binding.picBefore, binding.picAfter,
                            it, object : MoveCallback {
                                override fun onStop() {
                                    binding.ivMove.visibility = View.VISIBLE
                                }
                            })

                    }
                }
            }

    }


    private fun chooseAlbum() {


        // When the system photo picker is unavailable, ACTION_PICK is started with request code 1,
        // which onActivityResult checks for.
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else {
            val intent = Intent()
            intent.action = Intent.ACTION_PICK
            intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*"
            )
            startActivityForResult(intent, 1)
        }


    }



    private fun checkImages() {

        // chooseAlbum runs only as the block handed to checkPay.
        checkPay {
            chooseAlbum()
        }


    }

    /**
     * Both the photo picker callback and the ACTION_PICK result arrive here.
     */
    private fun onImagePicked(uri: Uri) {



        toImageLoadingPage(uri)


    }




    private fun toImagePage(uri: Uri) {
        val intent = Intent(this, ImageActivity::class.java)
        intent.putExtra("from", from)
        intent.putExtra("first_uri", FileUtil.getRealPathFromUri(this, uri))
        intent.putExtra("style", style)
        startActivity(intent)
    }

    private fun toImageLoadingPage(uri: Uri) {
        // The loading page gets a path string under "first_uri", as toImagePage does.
        val realPathFromUri = FileUtil.getRealPathFromUri(this, uri)
        val intent = Intent(this, ImageLoadingActivity::class.java)
        intent.putExtra("from", from)
        intent.putExtra("first_uri", realPathFromUri)
        intent.putExtra("style", style)
        startActivity(intent)
        // Finishing removes this screen, so going back from the loading page does not return here.
        finish()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // ACTION_PICK's answer (request code 1) with a data Uri is forwarded, whatever its result
        // code; the photo picker's comes through here too, after super has handed it to pickMedia.
        if (requestCode == 1 && data != null) {
            data.data?.let { onImagePicked(it) }
        }
    }


    override fun onDestroy() {
        super.onDestroy()

        // Both lists are emptied when the activity is torn down.
        mList.clear()
        uploadList.clear()
    }




}
