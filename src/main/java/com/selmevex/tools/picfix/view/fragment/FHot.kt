/*
 * Builds a home screen with an auto-advancing three-page banner, two four-item tool grids, a row
 * of feature cards and a preview video, and sends each tap to an activity after a permission check
 * from the base class. initView inflates the binding first and then sets up the banner, both grids
 * and the player, so every later step reads the same binding and view model. The banner's page
 * state lives in currentPosition, which a Runnable posted on a main-thread Handler and the pager's
 * page callback both read and write. onResume refreshes the free-use tag and the membership label
 * once user info has loaded. onDestroyView cancels the pending banner step and releases the
 * players.
 */
package com.selmevex.tools.picfix.view.fragment

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.tencent.mmkv.MMKV
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.adapter.DataAdapter
import com.selmevex.tools.picfix.bean.HomeResource
import com.selmevex.tools.picfix.bean.Resource
import com.selmevex.tools.picfix.bean.UserInfo
import com.selmevex.tools.picfix.controller.DataManager
import com.selmevex.tools.picfix.controller.LogReportManager
import com.selmevex.tools.picfix.controller.MediaPlayer
import com.selmevex.tools.picfix.controller.PayManager
import com.selmevex.tools.picfix.controller.SenEventManager
import com.selmevex.tools.picfix.databinding.FHomeBinding
import com.selmevex.tools.picfix.databinding.ItemBannerBinding
import com.selmevex.tools.picfix.databinding.ItemHomeBinding
import com.selmevex.tools.picfix.view.activity.HistoryActivity
import com.selmevex.tools.picfix.view.activity.ImageCompressActivity
import com.selmevex.tools.picfix.view.activity.ImageFormatTransActivity
import com.selmevex.tools.picfix.view.activity.ImageModifyActivity
import com.selmevex.tools.picfix.view.activity.ImagePreviewActivity
import com.selmevex.tools.picfix.view.activity.ImageStyleTransActivity
import com.selmevex.tools.picfix.view.activity.LoginActivity
import com.selmevex.tools.picfix.view.activity.PayActivity
import com.selmevex.tools.picfix.view.activity.VideoPreviewActivity
import com.selmevex.tools.picfix.view.base.BaseFragment
import com.selmevex.tools.picfix.view.views.GridSpacingItemDecoration
import com.selmevex.tools.picfix.view.views.ScaleInTransformer

open class FHot:BaseFragment() {
    private val otherPics = mutableListOf<HomeResource>()
    private val docPics = mutableListOf<HomeResource>()
    private lateinit var otherAdapter: DataAdapter<HomeResource>
    private lateinit var docAdapter: DataAdapter<HomeResource>
    private lateinit var binding: FHomeBinding
    private lateinit var viewModel: MainViewModel
    /**
     * Index of the banner page on show. The runnable's wrap and onPageSelected keep it in 0..2.
     * The runnable advances from it, and the idle-state callback snaps the pager back to it.
     */
    private var currentPosition = 0

    /**
     * Bound to the main looper, so the posted banner step runs on the UI thread, where it may
     * touch the pager.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Gates re-posting in onPageSelected. No shown code sets it to false, so auto-advance stays
     * on.
     */
    private var isLoop = true
    /**
     * Created in initPager and dereferenced with !! by the page callback and by onDestroyView, so
     * initPager must run before either of them.
     */
    private var runnable:Runnable? = null
    /**
     * Both grids share this one-second debounce, so a tap in either grid is dropped if it comes
     * within 1000 ms of the last accepted tap in either grid.
     */
    private var lastClickTime = 0L

    /**
     * Filled in initPager's sibling initPlayer. Only the first entry is attached to the layout's
     * player view, and each entry plays the video at its own index.
     */
    private lateinit var playerList:List<MediaPlayer>

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding has to exist before the init calls below, since each one writes to its
        // views. viewModel is fetched before initPlayer because initPlayer reads the video list
        // from it.
        binding = FHomeBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        initPager()
        initOtherRecycleView()
        initDocRecycleView()
        initPlayer()
        //沉浸式代码
        if (Build.VERSION.SDK_INT >= 23) {
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            requireActivity().window.statusBarColor =
                ContextCompat.getColor(requireActivity(), R.color.transparent)
        }
        // The member bar opens the pay page, and each feature card below runs its own
        // permission-checked navigation.
        binding.includeMember.root.setOnClickListener {
            toPayPage()
        }
        binding.photoDefinition.setOnClickListener {
            toDefinitionPage()
        }
        binding.photoRemoveWatermark.setOnClickListener {
            toRemoveWatermarkPage()
        }
        binding.photoSmear.setOnClickListener {
            toSmearPage()
        }
        binding.flCartoon.setOnClickListener {
            toCartoonPage()
        }
        binding.cardviewLive.setOnClickListener {
            toMoviePage()
        }
        binding.cardviewOld.setOnClickListener {
            toImageOldPage()
        }
        return binding.root
    }

    override fun initData() {
        // Reports one page-view event for each initData call.
        SenEventManager.commonEventReport("page_view","home")
    }

    override fun click(v: View?) {

    }

    private fun initPlayer() {
        // The size of this list sets how many videos play: index i plays getVideoList()[i]. The
        // view model's list therefore needs at least as many entries as there are players, or the
        // lookup throws.
        playerList = listOf(MediaPlayer(requireActivity()))
        binding.playerLive.player = playerList[0].player
        playerList.forEachIndexed { index, mediaPlayer ->
            run {
                mediaPlayer.play(viewModel.getVideoList()[index])
            }
        }
        // The feature card images load through Glide, scoped to the host activity.
        Glide.with(requireActivity()).load(R.drawable.definition).into(binding.ivDefinition)
        Glide.with(requireActivity()).load(R.drawable.watermark).into(binding.ivWatermark)
        Glide.with(requireActivity()).load(R.drawable.smear).into(binding.ivSmear)
        Glide.with(requireActivity()).load(R.drawable.old).into(binding.ivOld)
        Glide.with(requireActivity()).load(R.drawable.cartoon).into(binding.ivCartoon)
    }

    override fun onResume() {
        super.onResume()
        // Both checks run inside the getUserInfo callback, so they see the refreshed user state.
        // The order matters: checkMemberState can hide the free tag that checkFreeTime may have
        // just shown, so a non-COMMON pay status leaves it hidden.
        getUserInfo {
            checkFreeTime()
            checkMemberState()
        }
    }

    private fun checkMemberState() {
        // A COMMON status gets one label. Every other status gets the other label and also hides
        // the free tag.
        PayManager.get().checkPay(requireActivity()){
            status:PayManager.Status ->
            when(status){
                PayManager.Status.COMMON -> {
                    binding.includeMember.tvName.text = "开通会员"
                }
                else -> {
                    binding.includeMember.tvName.text = "查看权益"
                    binding.ivFreeTag.visibility = View.GONE
                }
            }
        }
    }

    // 判断免费次数
    private fun checkFreeTime() {
        // The tag shows only when the count is exactly 1. Any other value hides it; for example,
        // getFreeTime() returning 0 or 3 hides the tag.
        val freeTime = getFreeTime()
        if (freeTime == 1){
            binding.ivFreeTag.visibility = View.VISIBLE
        } else {
            binding.ivFreeTag.visibility = View.GONE
        }
    }

    private fun initPager() {
        // Each step either wraps from page 2 to page 0 or moves one page on, giving 0 → 1 → 2 → 0.
        // The page selection that results then posts the next step.
        runnable = Runnable {
            kotlin.run {
                if (currentPosition == 2){
                    currentPosition = 0
                    binding.pager.setCurrentItem(0,true)
                } else {
                    currentPosition += 1
                    binding.pager.setCurrentItem(currentPosition,true)
                }
            }
        }
        // Three banner pages. Their order must match the 0..2 dot cases in onPageSelected, the
        // position cases in the click handler below and the wrap at 2 in the runnable.
        val data = ArrayList<Resource>()
        data.add(Resource("pic",R.drawable.home_banner_1,""))
        data.add(Resource("pic",R.drawable.home_banner_2,""))
        data.add(Resource("pic",R.drawable.home_banner_3,""))
        binding.pager.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
            override fun onPageScrollStateChanged(state: Int) {
                // When scrolling settles, the pager is pushed to currentPosition, which
                // onPageSelected has already updated. A user drag cancels the pending advance so
                // the page cannot jump mid-gesture; the next selection posts a new one.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    binding.pager.setCurrentItem(currentPosition, true)
                } else if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    handler.removeCallbacks(runnable!!)
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Keeps currentPosition in step with user swipes, so the next automatic step
                // continues from the page now shown.
                currentPosition = position
                if (isLoop) {
                    // Each selection posts the next auto-advance after 3 s. The advance itself
                    // selects a page, so the chain keeps itself running until onDestroyView, and
                    // nothing else in this class posts the runnable.
                    handler.postDelayed(runnable!!, 3000)
                }
                // Exactly one of the three dots shows as selected, matching the page. Positions
                // outside 0..2 leave the dots unchanged.
                when(position){
                    0 ->{
                        binding.pointOne.setImageResource(R.drawable.ic_point_select)
                        binding.pointTwo.setImageResource(R.drawable.ic_point_unselect)
                        binding.pointThree.setImageResource(R.drawable.ic_point_unselect)
                    }
                    1 ->{
                        binding.pointOne.setImageResource(R.drawable.ic_point_unselect)
                        binding.pointTwo.setImageResource(R.drawable.ic_point_select)
                        binding.pointThree.setImageResource(R.drawable.ic_point_unselect)
                    }
                    2 ->{
                        binding.pointOne.setImageResource(R.drawable.ic_point_unselect)
                        binding.pointTwo.setImageResource(R.drawable.ic_point_unselect)
                        binding.pointThree.setImageResource(R.drawable.ic_point_select)
                    }
                }
            }
        })
        val bannerAdapter = DataAdapter.Builder<Resource>()
            .setData(data)
            .setLayoutId(R.layout.item_banner)
            .addBindView { v, t, position ->
                run {
                    ItemBannerBinding.bind(v).apply {
                        ivIcon.setImageResource(t.icon)
                        // Each banner page opens the image preview after the base class's
                        // permission check. Its position chooses the type: 0, 1 and 2 map to old,
                        // age_trans and cartoon.
                        v.setOnClickListener {
                            checkPermissions {
                                when(position){
                                    0 ->{
                                        toImagePreviewPage("old")
                                    }
                                    1 ->{
                                        toImagePreviewPage("age_trans")
                                    }
                                    2 ->{
                                        toImagePreviewPage("cartoon")
                                    }
                                }
                            }
                        }
                    }
                }
            }
            .create()
        // Pages are first scaled by ScaleInTransformer and then spaced by a margin taken from
        // dp_5, truncated to whole pixels.
        val compositePage = CompositePageTransformer()
        compositePage.addTransformer(ScaleInTransformer())
        compositePage.addTransformer(MarginPageTransformer(resources.getDimension(R.dimen.dp_5).toInt()))
        binding.pager.apply {
            adapter = bannerAdapter
            setPageTransformer(compositePage)
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // A limit of 4 exceeds the three pages, so every banner page stays built and laid out
            // while the pager scrolls.
            offscreenPageLimit = 4
        }
    }

    private fun initOtherRecycleView() {
        // Clearing first keeps the list at four items if this runs again for a recreated view.
        otherPics.clear()
        otherPics.apply {
            // Each entry gives the preview type, the icon, the card color as a hex string for
            // Color.parseColor, and the label. A color string that parseColor cannot read would
            // throw during binding.
            add(HomeResource("age_trans",R.drawable.ic_box_age,"#ECF8FF","变老变年轻"))
            add(HomeResource("hair_trans",R.drawable.ic_box_hair,"#ECF8FF","百变发型"))
            add(HomeResource("gender_trans",R.drawable.ic_box_gender,"#F4EDFE","性别转换"))
            add(HomeResource("closed_eyes_openning",R.drawable.ic_box_eyes,"#FFF0EA","闭眼转睁眼"))
        }
        otherAdapter = DataAdapter.Builder<HomeResource>()
            .setData(otherPics)
            .setLayoutId(R.layout.item_home)
            .addBindView { v, t ->
                run {
                    ItemHomeBinding.bind(v).apply {
                        root.setCardBackgroundColor(Color.parseColor(t.color))
                        ivIcon.setImageDrawable(ResourcesCompat.getDrawable(resources,t.icon,null))
                        tvName.text = t.name
                        v.setOnClickListener {
                            run {
                                // The very first tap just records the time. Later taps less than
                                // 1000 ms after the last accepted one return without updating it.
                                // For example, with a tap accepted at 5000, a tap at 5600 is
                                // dropped, and one at 6100 passes because 1100 ≥ 1000.
                                if (lastClickTime == 0L){
                                    lastClickTime = System.currentTimeMillis()
                                } else {
                                    if (System.currentTimeMillis() - lastClickTime < 1000L){
                                        return@setOnClickListener
                                    }
                                }
                                lastClickTime = System.currentTimeMillis()
                                checkPermissions {
                                    toImagePreviewPage(t.type)
                                    LogReportManager.logReport(t.name,LogReportManager.LogType.CLICK)
                                }
                            }
                        }
                    }
                }
            }
            .create()
        // Four columns for four items give a single row, and the spacing decoration is given the
        // same column count of 4.
        binding.otherRecyclerview.layoutManager = GridLayoutManager(activity,4)
        binding.otherRecyclerview.adapter = otherAdapter
        binding.otherRecyclerview.addItemDecoration(GridSpacingItemDecoration(4,20,5,false))
        // Asks the adapter to rebind all four items once the list and adapter are in place.
        otherAdapter.notifyItemRangeChanged(0,otherPics.size)
    }

    private fun initDocRecycleView() {
        // Cleared before refilling for the same reason as the other grid, so a recreated view
        // still gets exactly four items.
        docPics.clear()
        docPics.apply {
            add(HomeResource("resize",R.drawable.ic_home_resize,"#FFF0EA","无损放大"))
            add(HomeResource("compress",R.drawable.ic_home_compress,"#ECF8FF","图片压缩"))
            add(HomeResource("format_trans",R.drawable.ic_home_format,"#F4EDFE","格式转换"))
            add(HomeResource("dpi_modify",R.drawable.ic_home_dpi,"#ECF8FF","改分辨率"))
        }
        // Uses the same layout, colors and shared debounce as the other grid, but here the item
        // type chooses the destination screen rather than always the image preview.
        docAdapter = DataAdapter.Builder<HomeResource>()
            .setData(docPics)
            .setLayoutId(R.layout.item_home)
            .addBindView { v, t ->
                run {
                    ItemHomeBinding.bind(v).apply {
                        root.setCardBackgroundColor(Color.parseColor(t.color))
                        ivIcon.setImageDrawable(ResourcesCompat.getDrawable(resources,t.icon,null))
                        tvName.text = t.name
                        v.setOnClickListener {
                            run {
                                if (lastClickTime == 0L){
                                    lastClickTime = System.currentTimeMillis()
                                } else {
                                    if (System.currentTimeMillis() - lastClickTime < 1000L){
                                        return@setOnClickListener
                                    }
                                }
                                lastClickTime = System.currentTimeMillis()
                                checkPermissions {
                                    LogReportManager.logReport(t.name,LogReportManager.LogType.CLICK)
                                    // resize opens the image preview and dpi_modify opens the
                                    // modify screen, both passing the type. compress and
                                    // format_trans open their screens with a fixed from value. Any
                                    // other type only logs the click.
                                    when(t.type){
                                        "resize" ->                                            toImagePreviewPage(t.type)
                                        "compress" ->                                            toPhotoCompressPage()
                                        "format_trans" ->                                            toPhotoFormatTransPage()
                                        "dpi_modify" ->                                            toPhotoModifyPage(t.type)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            .create()
        binding.docRecyclerview.layoutManager = GridLayoutManager(activity,4)
        binding.docRecyclerview.adapter = docAdapter
        binding.docRecyclerview.addItemDecoration(GridSpacingItemDecoration(4,20,5,false))
        docAdapter.notifyItemRangeChanged(0,docPics.size)
    }

    private fun toDefinitionPage (){
        // Each card's navigation waits for the base class's permission check, then logs the click
        // under a fixed label.
        checkPermissions {
            toImagePreviewPage("definition")
            LogReportManager.logReport("增强清晰度",LogReportManager.LogType.CLICK)
        }
    }

    private fun toImageOldPage (){
        checkPermissions {
            toImagePreviewPage("old")
            LogReportManager.logReport("老照片修复",LogReportManager.LogType.CLICK)
        }
    }

    private fun toRemoveWatermarkPage (){
        checkPermissions {
            toImagePreviewPage("remove_wm")
            LogReportManager.logReport("照片去遮挡",LogReportManager.LogType.CLICK)
        }
    }

    private fun toSmearPage (){
        checkPermissions {
            toImagePreviewPage("smear")
            LogReportManager.logReport("魔术橡皮擦",LogReportManager.LogType.CLICK)
        }
    }

    private fun toCartoonPage (){
        checkPermissions {
            toImagePreviewPage("cartoon")
            LogReportManager.logReport("人脸动漫画",LogReportManager.LogType.CLICK)
        }
    }

    private fun toMoviePage (){
        checkPermissions{
            toVideoPreviewPage("live")
            LogReportManager.logReport("活照片",LogReportManager.LogType.CLICK)
        }
    }

    /**
     * The chosen feature type travels to the preview activity as the "from" extra.
     */
    private fun toImagePreviewPage (type:String){
        val intent = Intent()
        intent.setClass(requireActivity(),ImagePreviewActivity::class.java)
        intent.putExtra("from",type)
        startActivity(intent)
    }

    /**
     * Follows the same pattern for the video preview; the live card is its only caller here.
     */
    private fun toVideoPreviewPage (type:String){
        val intent = Intent()
        intent.setClass(requireActivity(),VideoPreviewActivity::class.java)
        intent.putExtra("from",type)
        startActivity(intent)
    }

    private fun toPhotoCompressPage(){
        val intent = Intent()
        intent.setClass(requireActivity(),ImageCompressActivity::class.java)
        intent.putExtra("from","compress")
        startActivity(intent)
    }

    private fun toPhotoModifyPage(type: String){
        val intent = Intent()
        intent.setClass(requireActivity(),ImageModifyActivity::class.java)
        intent.putExtra("from",type)
        startActivity(intent)
    }

    private fun toPhotoCartoonPage(){
        val intent = Intent()
        intent.setClass(requireActivity(),ImageStyleTransActivity::class.java)
        intent.putExtra("from","cartoon")
        startActivity(intent)
    }

    private fun toPhotoFormatTransPage(){
        val intent = Intent()
        intent.setClass(requireActivity(),ImageFormatTransActivity::class.java)
        intent.putExtra("from","format_trans")
        startActivity(intent)
    }


    /**
     * Opens the pay screen with no extras.
     */
    private fun toPayPage(){
        val intent = Intent()
        intent.setClass(requireActivity(),PayActivity::class.java)
        startActivity(intent)
    }

    private fun checkPay (){
        val userInfo: UserInfo? = MMKV.defaultMMKV()?.decodeParcelable("user_info", UserInfo::class.java )
        if (userInfo == null){
            startActivity(Intent(requireActivity(),LoginActivity::class.java))

            return
        }
        SenEventManager.commonEventReport("click","home","vip_btn")
        PayManager.get().checkPay(requireActivity()){
            if (it == PayManager.Status.COMMON){
                startActivity(Intent(requireActivity(),PayActivity::class.java))
                return@checkPay
            }
            startActivity(Intent(requireActivity(),HistoryActivity::class.java).apply {
                putExtra("type","purchase")
            })
        }
    }

    private fun openCustomerService(){
        val userInfo: UserInfo? = MMKV.defaultMMKV()?.decodeParcelable("user_info", UserInfo::class.java )
        if (userInfo != null){
            DataManager.openCustomerService()
            SenEventManager.commonEventReport("click","home","kefu_btn")
        } else {
            startActivity(Intent(requireActivity(),LoginActivity::class.java))
        }
    }

    /**
     * Players and the banner's pending advance go with the view that initView made them for; a
     * recreated view makes its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // runnable is non-null here because initPager ran during initView for this view.
        handler.removeCallbacks(runnable!!)
        playerList.forEach {
            it.release()
        }
    }
}
