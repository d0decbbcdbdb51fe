/*
 * Shows three four-column grids of tool entries (common, fun and doc), each filled from a
 * MainViewModel list and drawn with the item_home layout. A tap on any grid first passes a
 * debounce that all three grids share through lastClickTime. It is then gated by checkPermissions,
 * routed by the item's type to an activity with that type passed as the "from" extra, and logged.
 * The member entry and the banner both open PayActivity. Each onResume asks PayManager for the
 * membership status and updates the banner and the entry label.
 */
package com.selmevex.tools.picfix.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.adapter.DataAdapter
import com.selmevex.tools.picfix.bean.Resource
import com.selmevex.tools.picfix.controller.LogReportManager
import com.selmevex.tools.picfix.controller.PayManager
import com.selmevex.tools.picfix.controller.SenEventManager
import com.selmevex.tools.picfix.databinding.FBoxBinding
import com.selmevex.tools.picfix.databinding.ItemHomeBinding
import com.selmevex.tools.picfix.view.activity.ImagePreviewActivity
import com.selmevex.tools.picfix.view.activity.ImageStyleTransActivity
import com.selmevex.tools.picfix.view.activity.PayActivity
import com.selmevex.tools.picfix.view.activity.VideoPreviewActivity
import com.selmevex.tools.picfix.view.base.BaseFragment
import com.selmevex.tools.picfix.view.views.GridSpacingItemDecoration

class FBox : BaseFragment() {
    /**
     * Shared by all three grids, so a tap on one grid can suppress a tap on another within 1000
     * ms; 0 means no tap has been accepted yet.
     */
    private var lastClickTime: Long = 0

    private lateinit var binding: FBoxBinding
    private lateinit var viewModel: MainViewModel

    private lateinit var commonAdapter: DataAdapter<Resource>
    private lateinit var funAdapter: DataAdapter<Resource>
    private lateinit var docAdapter: DataAdapter<Resource>

    /**
     * These lists are handed to the adapters through setData and filled only after each adapter
     * and its RecyclerView are set up, so the adapters see the data the lists hold.
     */
    private val commonList: MutableList<Resource> = ArrayList()
    private val funList: MutableList<Resource> = ArrayList()
    private val docList: MutableList<Resource> = ArrayList()

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FBoxBinding.inflate(inflater, container, false)
        // Scoped to this fragment through ViewModelProvider(this), so the view model is not shared
        // with the host activity.
        viewModel = ViewModelProvider(this)[MainViewModel::class.java]
        initCommonWidget()
        initFunWidget()
        initDocWidget()
        // The member entry and the banner lead to the same pay page.
        binding.includeMember.root.setOnClickListener {
            toPayPage()
        }
        binding.ivBanner.setOnClickListener {
            toPayPage()
        }
        return binding.root
    }

    override fun initData() {
        // Sends a page_view event tagged special_effects_page when the fragment's data is
        // initialised.
        SenEventManager.commonEventReport("page_view", "special_effects_page")
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so returning from PayActivity refreshes the banner and the
        // label; binding must already be set by initView.
        checkMemberState()
    }

    private fun checkMemberState() {
        // The callback gets a PayManager.Status. COMMON shows the banner and the sign-up label;
        // any other status hides the banner and shows the view-benefits label.
        PayManager.get().checkPay(requireActivity()) {
            when (it) {
                PayManager.Status.COMMON -> {
                    binding.ivBanner.visibility = View.VISIBLE
                    binding.includeMember.tvName.text = "开通会员"
                }
                else -> {
                    binding.ivBanner.visibility = View.GONE
                    binding.includeMember.tvName.text = "查看权益"
                }
            }
        }
    }

    /**
     * Taps are handled by per-item listeners, so this override does nothing.
     */
    override fun click(v: View?) {
    }

    private fun initCommonWidget() {
        commonAdapter = DataAdapter.Builder<Resource>()
            .setData(commonList)
            .setLayoutId(R.layout.item_home)
            .addBindView { itemView, itemData ->
                val itemViewBinding = ItemHomeBinding.bind(itemView)
                itemViewBinding.ivIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, itemData.icon, null
                    )
                )
                itemViewBinding.tvName.text = itemData.name
                itemView.setOnClickListener {
                    // Debounce example: the first tap at t=0 is accepted and stores its time. A
                    // tap at t=600 is dropped because 600 < 1000 and does not move the stored
                    // time. A tap at t=1200 is accepted and resets the time.
                    if (lastClickTime == 0L) {
                        lastClickTime = System.currentTimeMillis()
                    } else {
                        if (System.currentTimeMillis() - lastClickTime < 1000) return@setOnClickListener
                        lastClickTime = System.currentTimeMillis()
                    }
                    // Navigation and logging run only when checkPermissions invokes this block; a
                    // debounced tap still counts as accepted even if the block never runs.
                    checkPermissions {
                        toPhotoDescriptionPage(itemData.type)
                        // Logs the item's display name, not its type, as a CLICK event after the
                        // page launch.
                        LogReportManager.logReport(itemData.name, LogReportManager.LogType.CLICK)
                    }
                }
            }
            .create()
        // The span count of 4 matches the first argument of GridSpacingItemDecoration, so the
        // spacing is computed for the same column layout.
        binding.rcCommon.layoutManager = GridLayoutManager(activity, 4)
        binding.rcCommon.adapter = commonAdapter
        binding.rcCommon.addItemDecoration(
            GridSpacingItemDecoration(
                4, 20, 5, false
            )
        )
        // Cleared first so that calling this again does not append duplicate entries.
        commonList.clear()
        commonList.addAll(viewModel.getCommonBoxList())
        commonAdapter.notifyItemRangeChanged(0, commonList.size)
    }

    private fun initFunWidget() {
        funAdapter = DataAdapter.Builder<Resource>()
            .setData(funList)
            .setLayoutId(R.layout.item_home)
            .addBindView { itemView, itemData ->
                val itemViewBinding = ItemHomeBinding.bind(itemView)
                itemViewBinding.ivIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, itemData.icon, null
                    )
                )
                itemViewBinding.tvName.text = itemData.name
                itemView.setOnClickListener {
                    if (lastClickTime == 0L) {
                        lastClickTime = System.currentTimeMillis()
                    } else {
                        if (System.currentTimeMillis() - lastClickTime < 1000) return@setOnClickListener
                        lastClickTime = System.currentTimeMillis()
                    }
                    checkPermissions {
                        // Routes on type. "style_trans" opens ImageStyleTransActivity.
                        // "photo_flowing", "live" and "movie" open VideoPreviewActivity. Anything
                        // else opens ImagePreviewActivity. For example, type "live" starts
                        // VideoPreviewActivity with from="live".
                        when (itemData.type) {
                            "style_trans" -> {
                                toPhotoStyleTransPage(itemData.type)
                            }

                            "photo_flowing", "live", "movie" -> {
                                toVideoPreviewPage(itemData.type)
                            }

                            else -> {
                                toPhotoDescriptionPage(itemData.type)
                            }
                        }
                        // Logged for every route once the chosen activity has been started.
                        LogReportManager.logReport(itemData.name, LogReportManager.LogType.CLICK)
                    }
                }
            }
            .create()
        binding.rcFun.layoutManager = GridLayoutManager(activity, 4)
        binding.rcFun.adapter = funAdapter
        binding.rcFun.addItemDecoration(
            GridSpacingItemDecoration(
                4, 20, 5, false
            )
        )
        funList.clear()
        funList.addAll(viewModel.getFunBoxList())
        funAdapter.notifyItemRangeChanged(0, funList.size)

    }

    /**
     * Works like the common grid: every doc item opens ImagePreviewActivity with its type and has
     * no type-based routing.
     */
    private fun initDocWidget() {
        docAdapter = DataAdapter.Builder<Resource>()
            .setData(docList)
            .setLayoutId(R.layout.item_home)
            .addBindView { itemView, itemData ->
                val itemViewBinding = ItemHomeBinding.bind(itemView)
                itemViewBinding.ivIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, itemData.icon, null
                    )
                )
                itemViewBinding.tvName.text = itemData.name
                itemView.setOnClickListener {
                    if (lastClickTime == 0L) {
                        lastClickTime = System.currentTimeMillis()
                    } else {
                        if (System.currentTimeMillis() - lastClickTime < 1000) return@setOnClickListener
                        lastClickTime = System.currentTimeMillis()
                    }
                    checkPermissions {
                        toPhotoDescriptionPage(itemData.type)
                        LogReportManager.logReport(itemData.name, LogReportManager.LogType.CLICK)
                    }
                }
            }
            .create()
        binding.rcDoc.layoutManager = GridLayoutManager(activity, 4)
        binding.rcDoc.adapter = docAdapter
        binding.rcDoc.addItemDecoration(
            GridSpacingItemDecoration(
                4, 20, 5, false
            )
        )
        docList.clear()
        docList.addAll(viewModel.getDocBoxList())
        docAdapter.notifyItemRangeChanged(0, docList.size)
    }


    /**
     * The target activity reads the mode from the "from" extra; requireActivity throws if the
     * fragment is not attached.
     */
    fun toVideoPreviewPage(type: String) {
        val intent = Intent()
        intent.setClass(
            requireActivity(),
            VideoPreviewActivity::class.java
        )
        intent.putExtra("from", type)
        startActivity(intent)
    }

    /**
     * Shared by the common and doc grids and by the fun grid's fallback branch, so any type not
     * matched there ends up here.
     */
    fun toPhotoDescriptionPage(type: String) {
        val intent = Intent()
        intent.setClass(
            requireActivity(),
            ImagePreviewActivity::class.java
        )
        intent.putExtra("from", type)
        startActivity(intent)
    }

    fun toPhotoStyleTransPage(type: String) {
        val intent = Intent()
        // Only the "style_trans" item reaches this page.
        intent.setClass(requireActivity(), ImageStyleTransActivity::class.java)
        intent.putExtra("from", type)
        startActivity(intent)
    }

    /**
     * Started without extras, so PayActivity gets no information about which entry opened it.
     */
    private fun toPayPage() {
        val intent = Intent()
        intent.setClass(requireActivity(), PayActivity::class.java)
        startActivity(intent)
    }
}
