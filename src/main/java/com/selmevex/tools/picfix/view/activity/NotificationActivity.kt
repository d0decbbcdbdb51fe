/*
 * Keeps one list bound to a DataAdapter and refills it from DataManager.getMessages, while page
 * remembers the last page that returned rows. Refresh reloads page 1 and load more asks for page
 * plus one.
 */
package com.selmevex.tools.picfix.view.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.adapter.DataAdapter
import com.selmevex.tools.picfix.bean.Notification
import com.selmevex.tools.picfix.controller.DataManager
import com.selmevex.tools.picfix.databinding.ActivityBaseBinding
import com.selmevex.tools.picfix.databinding.ActivityNotificationBinding
import com.selmevex.tools.picfix.databinding.ItemNotificationBinding
import com.selmevex.tools.picfix.view.base.BaseActivity

/**
 * The user's messages, a page at a time: pull down for the first page, up for the next.
 */
class NotificationActivity : BaseActivity() {
    private lateinit var binding: ActivityNotificationBinding
    private val list: MutableList<Notification> = ArrayList()
    private lateinit var adapter: DataAdapter<Notification>
    /**
     * Last page that returned items; load more always asks for the one after it.
     */
    private var page = 1

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivityNotificationBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.includeTitle.titleName.text = "消息通知"
        binding.includeTitle.ivBack.setOnClickListener { finish() }
        adapter = DataAdapter.Builder<Notification>()
            .setData(list)
            .setLayoutId(R.layout.item_notification)
            .addBindView { itemView, itemData ->
                ItemNotificationBinding.bind(itemView).apply {
                    tvTitle.text = itemData.title
                    tvContent.text = itemData.content
                    tvTime.text = itemData.created_at
                }
            }.create()
        binding.rcNotification.layoutManager = LinearLayoutManager(this)
        binding.rcNotification.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { load(1) }
        binding.refreshLayout.setOnLoadMoreListener { load(page + 1) }
    }

    override fun initData() {
        load(1)
    }

    /**
     * The parameter shadows the field, so the field is updated as this.page.
     */
    private fun load(page: Int) {
        DataManager.getMessages(page, PAGE_SIZE) {
            // Both indicators are stopped whichever gesture started the load, failures included.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // A null result leaves the list as it was.
            if (it == null) return@getMessages
            // Page 1 replaces the list; later pages append to it.
            if (page == 1) list.clear()
            // An empty page does not advance: with page 3 and an empty result, the next load more
            // asks for page 4 again.
            if (it.isNotEmpty()) this.page = page
            list.addAll(it)
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
