/*
 * Shows one history screen, either purchases or usages, picked by the "type" string extra.
 * Initialisation fills a user header from the "user_info" parcelable in the default MMKV store. It
 * then asks DataManager for trades or usages and, once a non-empty list comes back, builds a
 * DataAdapter over it for the shared RecyclerView. initView and initData both read the binding, so
 * they rely on getViewBinding having run first.
 */
package com.selmevex.tools.picfix.view.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.mmkv.MMKV
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.adapter.DataAdapter
import com.selmevex.tools.picfix.bean.Order
import com.selmevex.tools.picfix.bean.Usage
import com.selmevex.tools.picfix.bean.UserInfo
import com.selmevex.tools.picfix.controller.DataManager
import com.selmevex.tools.picfix.databinding.AHistoryBinding
import com.selmevex.tools.picfix.databinding.ActivityBaseBinding
import com.selmevex.tools.picfix.databinding.ItemHistoryPurchaseBinding
import com.selmevex.tools.picfix.databinding.ItemHistoryUsageBinding
import com.selmevex.tools.picfix.view.base.BaseActivity

class HistoryActivity : BaseActivity() {

    /**
     * Set only in getViewBinding; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AHistoryBinding

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        // Passing true attaches the inflated history layout inside the base layout's flBase
        // container.
        binding = AHistoryBinding.inflate(
            layoutInflater, baseBinding.flBase, true
        )
    }

    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
            // Click tracking is reported after finish() is requested.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun initData() {
        initUserInfo()
        // A missing extra, or any value other than "purchase" or "usage", sets no title, makes no
        // section visible and requests no list.
        val type = intent.getStringExtra("type")
        if (type != null) {
            if (type == "purchase") {
                binding.titleName.setText("购买记录")
                binding.layoutHistoryPurchase.root.visibility = View.VISIBLE
                getPurchaseHistoryList()
            } else if (type == "usage") {
                binding.titleName.setText("使用记录")
                binding.layoutHistoryUsage.root.visibility = View.VISIBLE
                getUsageHistoryList()
            }
        }
    }

    private fun initUserInfo() {
        val kv = MMKV.defaultMMKV()
        // If the MMKV instance is null or no user is stored, the header views are left as they
        // are.
        val user = kv?.decodeParcelable("user_info", UserInfo::class.java)
        if (user != null) {
            binding.tvUserId.setText("ID: ${user.id}")
            binding.tvUserName.setText(user.nickname)
            // A blank avatar, whether empty or whitespace only, uses the bundled drawable.
            // Otherwise Glide loads the value and crops it to a circle.
            if (user.avatar.isBlank()) {
                binding.avatar.setImageResource(R.drawable.my_tx)
            } else {
                Glide.with(this)
                    .load(user.avatar)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(binding.avatar)
            }
        }
    }

    private fun getPurchaseHistoryList() {
        DataManager.getTrades {
            // An empty result returns before any adapter or layout manager is attached, so the
            // list stays empty.
            if (it.isEmpty()) {
                return@getTrades
            }
            // The callback's list is cast to MutableList and handed straight to the adapter as its
            // data.
            val adapter = DataAdapter.Builder<Order>()
                .setData(it as MutableList<Order>)
                .setLayoutId(R.layout.item_history_purchase)
                .addBindView { itemView, itemData ->
                    ItemHistoryPurchaseBinding.bind(itemView).apply {
                        purchaseDate.setText(itemData.time)
                        purchaseName.setText(itemData.name)
                        purchasePrice.setText(itemData.money)
                        // Codes 1 to 5 each map to a fixed validity label, so 4 gives the one-year
                        // text. Any other code sets no text on purchaseValidity.
                        when (itemData.period_type) {
                            1 -> {
                                purchaseValidity.setText("无限时")
                            }
                            2 -> {
                                purchaseValidity.setText("一个月")
                            }
                            3 -> {
                                purchaseValidity.setText("一季度")
                            }
                            4 -> {
                                purchaseValidity.setText("一年")
                            }
                            5 -> {
                                purchaseValidity.setText("终身")
                            }

                        }
                    }
                }.create()
            // The layout manager is set inside the callback, together with the adapter, so both
            // exist only when there is data.
            binding.recyclerviewList.layoutManager =
                LinearLayoutManager(this)
            binding.recyclerviewList.adapter = adapter
            // Announces every row as inserted from position 0; three orders give positions 0 to 2.
            adapter.notifyItemRangeInserted(0, it.size)
        }
    }

    private fun getUsageHistoryList() {
        DataManager.getUsages {
            if (it.isEmpty()) {
                return@getUsages
            }
            // Follows the same flow as the purchase list, but binds usage rows.
            val adapter = DataAdapter.Builder<Usage>()
                .setData(it as MutableList<Usage>)
                .setLayoutId(R.layout.item_history_usage)
                .addBindView { itemView, itemData ->
                    ItemHistoryUsageBinding.bind(itemView).apply {
                        purchaseDate.setText(itemData.time)
                        purchaseName.setText(itemData.name)
                        // Shows the count with a fixed suffix, so a count of 5 shows "5次".
                        purchaseTimes.setText("${itemData.count}次")
                    }
                }.create()
            binding.recyclerviewList.layoutManager =
                LinearLayoutManager(this)
            binding.recyclerviewList.adapter = adapter
            adapter.notifyItemRangeInserted(0, it.size)
        }
    }

}
