/*
 * Shows the user's saved results as a two-column image grid under a membership banner. Each time
 * the fragment resumes, it fetches user info, updates the banner label from the pay status and
 * asks MainViewModel to load records. The view model's recordState then refills the shared list
 * and redraws the adapter. Tapping a cell runs a permission check, then opens
 * ImageTaskDoneActivity for that file and logs a task report. The more button opens a dialog whose
 * callback deletes the record through the view model.
 */
package com.selmevex.tools.picfix.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.adapter.DataAdapter
import com.selmevex.tools.picfix.bean.FileWithType
import com.selmevex.tools.picfix.controller.DataManager
import com.selmevex.tools.picfix.controller.LogReportManager
import com.selmevex.tools.picfix.controller.PayManager
import com.selmevex.tools.picfix.controller.SenEventManager
import com.selmevex.tools.picfix.databinding.FRecordBinding
import com.selmevex.tools.picfix.databinding.ItemRecommendBinding
import com.selmevex.tools.picfix.utils.AppUtil
import com.selmevex.tools.picfix.view.activity.ImageTaskDoneActivity
import com.selmevex.tools.picfix.view.activity.PayActivity
import com.selmevex.tools.picfix.view.base.BaseFragment
import com.selmevex.tools.picfix.view.dialog.MoreDialog
import com.selmevex.tools.picfix.view.views.GridSpacingItemDecoration

open class FRecord : BaseFragment() {
    private lateinit var binding: FRecordBinding
    /**
     * The adapter is given this list in setData; the observer clears and refills it in place and
     * then notifies the adapter.
     */
    private val dynamicList = mutableListOf<FileWithType>()
    private lateinit var dynamicAdapter: DataAdapter<FileWithType>
    internal lateinit var viewModel: MainViewModel

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FRecordBinding.inflate(inflater, container, false)
        // The view model is scoped to this fragment, not shared with the activity.
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        initDynamicEffects()
        // The adapter must exist before the observer runs, because the observer calls
        // notifyDataSetChanged on dynamicAdapter.
        initObserveData()
        binding.includeMember.root.setOnClickListener {
            toPayPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        return binding.root
    }

    override fun initData() {
        SenEventManager.commonEventReport("page_view", "special_effects_page")
        checkLogin {

        }
    }

    override fun onResume() {
        super.onResume()
        // Records and member state are reloaded on every resume, so coming back from PayActivity
        // or ImageTaskDoneActivity refreshes both.
        getUserInfo {
            checkMemberState()
            getRecords()
        }
    }

    private fun checkMemberState() {
        PayManager.get().checkPay(requireActivity()) {
            // COMMON shows the "open membership" label; any other status shows the "view benefits"
            // label.
            when (it) {
                PayManager.Status.COMMON -> {
                    binding.includeMember.tvName.text = "开通会员"
                }
                else -> {
                    binding.includeMember.tvName.text = "查看权益"
                }
            }
        }
    }

    override fun click(v: View?) {
    }

    private fun initDynamicEffects() {
        val screenHeight = AppUtil.getScreenHeight(requireActivity())
        dynamicAdapter = DataAdapter.Builder<FileWithType>()
            .setData(dynamicList)
            .setLayoutId(R.layout.item_recommend)
            .addBindView { v, itemData ->
                val binding = ItemRecommendBinding.bind(v)
                val params = v.layoutParams
                // Cell height is a quarter of the screen height; on a 2400 px screen each cell is
                // 600 px tall, with the width set by the two grid columns.
                params.height = screenHeight / 4
                v.layoutParams = params
                Glide.with(this).load(itemData.path).into(binding.img)
                binding.tvName.text = itemData.name
                v.setOnClickListener { view ->
                    checkPermissions {
                        toTaskDonePage(itemData)
                        LogReportManager.logReport(
                            DataManager.getTitle(itemData.type),
                            LogReportManager.LogType.TASK
                        )
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                binding.ivMore.setOnClickListener { view ->
                    MoreDialog(requireActivity()) {
                        // The list is not edited here; the grid changes only when recordState
                        // emits again.
                        viewModel.deleteRecord(requireActivity(), itemData)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
            .create()
        binding.rcRecord.adapter = dynamicAdapter
        // The span count of 2 matches the first argument of GridSpacingItemDecoration below.
        binding.rcRecord.layoutManager = GridLayoutManager(activity, 2)
        // The decoration is added once per initView, on the RecyclerView from that call's freshly
        // inflated binding.
        binding.rcRecord.addItemDecoration(
            GridSpacingItemDecoration(2, 20, 20, false)
        )
    }

    private fun initObserveData() {
        viewModel.recordState.observe(
            viewLifecycleOwner,
            Observer { list ->
                dynamicList.clear()
                // Clearing before adding means each emission replaces the whole grid rather than
                // appending to it.
                dynamicList.addAll(list)
                dynamicAdapter.notifyDataSetChanged()
            }
        )
    }

    private fun getRecords() {
        viewModel.getRecordList(requireActivity())
    }

    private fun toPayPage() {
        val intent = Intent()
        intent.setClass(requireActivity(), PayActivity::class.java)
        startActivity(intent)
    }

    /**
     * The file type, its path and an is_make flag of false are passed as extras; the receiving
     * activity reads them under these keys.
     */
    internal fun toTaskDonePage(file: FileWithType) {
        val intent = Intent(requireActivity(), ImageTaskDoneActivity::class.java)
        intent.putExtra("from", file.type)
        intent.putExtra("file_path", file.path)
        intent.putExtra("is_make", false)
        startActivity(intent)
    }
}
