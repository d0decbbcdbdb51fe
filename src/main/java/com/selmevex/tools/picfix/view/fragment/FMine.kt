/*
 * Builds the profile tab. initView inflates the layout, fills a fixed grid of member benefits and
 * a list of function rows, installs the shared refresh handler and wires the header and
 * member-card taps. Each onResume refreshes the header through getUserInfo and the member card
 * through getPayInfo. getUserInfo also runs again when message 4097 reaches Config.mMineHandler,
 * or when a tap on the avatar or nickname finds a stored user. Login is read from MMKV in two
 * ways: getUserInfo tests the "client_token" string, while the tap gates test the "user_info"
 * parcelable that getUserInfo's server callback writes.
 */
package com.selmevex.tools.picfix.view.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.tencent.mmkv.MMKV
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.adapter.DataAdapter
import com.selmevex.tools.picfix.bean.Resource
import com.selmevex.tools.picfix.bean.UserInfo
import com.selmevex.tools.picfix.config.Config
import com.selmevex.tools.picfix.controller.DataManager
import com.selmevex.tools.picfix.controller.PayManager
import com.selmevex.tools.picfix.databinding.FMineBinding
import com.selmevex.tools.picfix.databinding.ItemBenefitBinding
import com.selmevex.tools.picfix.databinding.ItemFunctionBinding
import com.selmevex.tools.picfix.view.activity.AgreementActivity
import com.selmevex.tools.picfix.view.activity.FeedbackActivity
import com.selmevex.tools.picfix.view.activity.HistoryActivity
import com.selmevex.tools.picfix.view.activity.LoginActivity
import com.selmevex.tools.picfix.view.activity.NotificationActivity
import com.selmevex.tools.picfix.view.activity.PayActivity
import com.selmevex.tools.picfix.view.activity.SettingActivity
import com.selmevex.tools.picfix.view.base.BaseFragment
import com.selmevex.tools.picfix.view.views.GridSpacingItemDecoration

class FMine : BaseFragment() {
    /**
     * Default MMKV instance, read for "client_token" and written with "user_info" in getUserInfo.
     */
    private val mk = MMKV.defaultMMKV()
    lateinit var binding: FMineBinding

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FMineBinding.inflate(inflater, container, false)
        // Both list builders and every listener below write into binding, so they must follow the
        // inflate above.
        loadBenefitsWidget()
        loadFunction()
        initHandler()

        binding.flNotice.setOnClickListener {
            openNotificationPage()
        }

        // Avatar and nickname share one action through checkLogin: a stored user just refreshes
        // the header, and otherwise LoginActivity opens.
        binding.avatar.setOnClickListener {
            checkLogin()
        }

        binding.tvMineNick.setOnClickListener {
            checkLogin()
        }

        // Both member buttons go through openPayPage, which sends a user without a stored
        // "user_info" to login instead.
        binding.btnOpenMember.setOnClickListener {
            openPayPage()
        }

        binding.btnLookBenefit.setOnClickListener {
            openPayPage()
        }

        binding.flMember.setOnClickListener {
            // As on the home tab's member button: COMMON opens the pay page, a member sees the
            // purchase history.
            PayManager.get().checkPay(requireActivity()) {
                if (it == PayManager.Status.COMMON) openPayPage() else openHistory("purchase")
            }
        }
        return binding.root
    }
    
    /**
     * Refreshing here rather than in initData means the header and member card are redrawn each
     * time the tab returns from the login, pay or settings pages.
     */
    override fun onResume() {
        super.onResume()
        getUserInfo()
        getPayInfo()
    }
    
    
    /**
     * Taps are wired in initView, so this override and initData stay empty.
     */
    override fun click(v: View?) {

    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the global handler stops message 4097 from calling getUserInfo against this
        // fragment once its views are gone.
        Config.mMineHandler = null
    }



    private fun initHandler() {
        // This replaces the single global handler on every initView, so only the latest FMine
        // instance receives message 4097, until onDestroyView drops it. Binding it to the main
        // looper keeps the view updates in getUserInfo on the UI thread, whatever thread sends the
        // message.
        Config.mMineHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // 4097: refresh the shown user info
                if (msg.what == 4097) {
                    getUserInfo()
                }
            }
        }
    }
    
    
    private fun getUserInfo () {

        // A missing token means logged out. The header shows the login prompt and the default
        // avatar, and the non-member card replaces the member card, with no network call.
        if (mk?.decodeString("client_token") == null) {
            binding.tvMineNick.text = "登录/注册"
            binding.tvMineCommon.text = "登录享受更多特权"
            binding.tvMineCommon.visibility = View.VISIBLE
            binding.flMember.visibility = View.GONE
            binding.flNotMember.visibility = View.VISIBLE
            binding.avatar.setImageResource(R.drawable.my_tx)
            
        } else {
            // Badge rule: a count of 0 or less hides it, 1 to 99 shows the count, and anything
            // above 99 is capped. For example, 150 shows "99" and 7 shows "7".
            DataManager.getUnreadMessagesCount {
                if (it > 0) {
                    binding.tvNotice.visibility = View.VISIBLE
                    if (it > 99) {
                        binding.tvNotice.text = "99"
                    } else {
                        binding.tvNotice.text = "$it"
                    }
                    
                    
                } else {
                    binding.tvNotice.visibility = View.GONE
                }
            }
        
            // The fetched profile is stored under "user_info", the key that checkLogin and the
            // open* gates later read, so this callback is what lets those gates treat the user as
            // logged in.
            DataManager.getUserInfo() {
                mk.encode("user_info", it)
                // A null or blank avatar URL falls back to the bundled image. Otherwise Glide
                // loads it cropped to a circle, with the request tied to this fragment's
                // lifecycle.
                if (it.avatar.isNullOrBlank()) {
                    binding.avatar.setImageResource(R.drawable.my_tx)
                } else {
                    Glide.with(this).load(it.avatar).apply(RequestOptions.bitmapTransform(CircleCrop())).into(binding.avatar)
                }
                // The nickname is copied into the global Config.USER_NAME before it is shown.
                Config.USER_NAME = it.nickname
                binding.tvMineNick.text = Config.USER_NAME
                binding.tvMineCommon.text = "ID:" + it.id
                binding.tvFreeTimes.text = it.times.toString()
            }
        }
    }


    /**
     * Chooses between the member and non-member cards and fills the member card's counts from
     * DataManager.getAccountStatus.
     */
    private fun getPayInfo() {
        getUserInfo () {
            DataManager.getAccountStatus() {
                // A null account status is treated as non-member, so only the non-member card is
                // shown.
                if (it == null) {
                    binding.flMember.visibility = View.GONE
                    binding.flNotMember.visibility = View.VISIBLE
                    
                } else {
                    binding.flMember.visibility = View.VISIBLE
                    binding.flNotMember.visibility = View.GONE
                    
                    // Default total, which stays in place for any period_type outside 1 to 5.
                    binding.tvTimes.text = it.times.toString()
                    // The daily remainder is 30 minus today's use. For example, used_today 12
                    // shows "18/天".
                    binding.tvUsageTimes.text = (30 - it.used_today).toString() + "/天"
                    
                    // period_type picks the shown total. Type 1 uses times as is, and types 2, 3
                    // and 4 multiply limit by 30, 90 and 360; for example, limit 2 with type 3
                    // shows "180". Type 5 shows the unlimited text.
                    when (it.period_type) {
                        1 -> {

                            binding.tvTimes.text = it.times.toString()
                        }
                        2 -> {
                            binding.tvTimes.text = (it.limit * 30).toString()
                        }
                        3 -> {
                            binding.tvTimes.text = (it.limit * 90).toString()
                        }
                        4 -> {
                            binding.tvTimes.text = (it.limit * 360).toString()
                        }
                        5 -> {
                            binding.tvTimes.text = "无限制"
                        }
                    }
                }
            }
        }
    }
    
    
    
    
    
    
    private fun checkLogin () {
        // Tests the parcelable stored by getUserInfo's callback, not the client_token that
        // getUserInfo itself checks.
        val user: UserInfo? = MMKV.defaultMMKV()?.decodeParcelable("user_info", UserInfo::class.java)
        if (user == null) {
            startActivity(Intent(requireActivity(), LoginActivity::class.java))
        } else {
            getUserInfo()
        }
    }





    /**
     * Builds a static benefit grid of eight entries with empty keys, shown four per row. Its rows
     * get no tap handling.
     */
    private fun loadBenefitsWidget() {
        val list = ArrayList<Resource>()
        list.add(Resource("", R.drawable.ic_benefit_1, "解锁所有权限"))
        list.add(Resource("", R.drawable.ic_benefit_2, "无水印保存"))
        list.add(Resource("", R.drawable.ic_benefit_3, "高清导出"))
        list.add(Resource("", R.drawable.ic_benefit_4, "免广告"))
        list.add(Resource("", R.drawable.ic_benefit_5, "专属客服"))
        list.add(Resource("", R.drawable.ic_benefit_6, "照片去遮挡"))
        list.add(Resource("", R.drawable.ic_benefit_7, "清晰度增强"))
        list.add(Resource("", R.drawable.ic_benefit_8, "人像动漫化"))
        
        
        val adapter = DataAdapter.Builder<Resource>()
            .setData(list)
            .setLayoutId(R.layout.item_benefit)
            .addBindView { itemView, itemData ->
                val binding = ItemBenefitBinding.bind(itemView)
                // The icon here is a drawable resource id, which Glide loads into the cell like
                // any other source.
                Glide.with(requireActivity()).load(itemData.icon).into(binding.ivIcon)
                binding.tvName.text = itemData.name
            }
            .create()

        binding.rcBenefit.layoutManager = GridLayoutManager(requireActivity(), 4)
        binding.rcBenefit.adapter = adapter

        binding.rcBenefit.addItemDecoration(GridSpacingItemDecoration(4, 20, 30,false))

        adapter.notifyItemRangeChanged(0, list.size)

    }

    private fun loadFunction() {
        // The first value of each entry is the key matched by the tap handler's when below. A new
        // entry needs a matching branch there, or tapping it does nothing.
        val list = ArrayList<Resource>()
        list.add(Resource("purchase", R.drawable.my_gmjl, getString(R.string.mine_website)))
        list.add(Resource("feedback", R.drawable.my_wtfk, getString(R.string.mine_privacy)))
        list.add(Resource("agreement_service", R.drawable.my_yhxy, getString(R.string.agreement_service)))
        list.add(Resource("agreement_privacy", R.drawable.my_yszc, getString(R.string.agreement_privacy)))
        list.add(Resource("more_setting", R.drawable.my_sz, getString(R.string.mine_setting)))

        val adapter = DataAdapter.Builder<Resource>()
            .setData(list)
            .setLayoutId(R.layout.item_function)
            .addBindView { itemView, itemData ->
                val binding = ItemFunctionBinding.bind(itemView)
                Glide.with(requireActivity()).load(itemData.icon).into(binding.functionIcon)
                binding.functionName.text = itemData.name

                // The listener is attached each time a row is bound, so it always dispatches on
                // that row's own itemData.type.
                itemView.setOnClickListener {
                    when(itemData.type){
                        "purchase" -> {
                            openHistory("purchase")
                        }
                        
                        "feedback" -> {
                            openFeedbackPage()
                        }
                        "agreement_service" -> {
                            openUserAgreement()
                        }
                        "agreement_privacy" -> {
                            openPrivacyAgreement()
                        }
                        "more_setting" -> {
                            openSettingPage()
                        }
                    }
                }

            }
            .create()

        binding.function.layoutManager = LinearLayoutManager(requireActivity())
        binding.function.adapter = adapter

        adapter.notifyItemRangeChanged(0, list.size)

    }
    
    /**
     * Feedback, pay and history share one gate: with no stored "user_info" they open LoginActivity
     * instead of the target page.
     */
    private fun openFeedbackPage() {
        val user: UserInfo? = MMKV.defaultMMKV()?.decodeParcelable("user_info", UserInfo::class.java)
        if (user != null) {
            startActivity(Intent(requireActivity(), FeedbackActivity::class.java))
        } else {
            val intent = Intent(requireActivity(), LoginActivity::class.java)
            startActivity(intent)
        }
    }
    
    private fun openPayPage() {
        val user: UserInfo? = MMKV.defaultMMKV()?.decodeParcelable("user_info", UserInfo::class.java)
        if (user != null) {
            startActivity(Intent(requireActivity(), PayActivity::class.java))
        } else {
            val intent = Intent(requireActivity(), LoginActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * type is passed to HistoryActivity as the "type" extra. Both callers in this fragment pass
     * "purchase", from the member card and from the function list.
     */
    private fun openHistory(type: String) {
        val user: UserInfo? = MMKV.defaultMMKV()?.decodeParcelable("user_info", UserInfo::class.java)
        if (user != null) {
            val intent = Intent(requireActivity(), HistoryActivity::class.java)
            intent.putExtra("type", type)
            startActivity(intent)
        } else {
            val intent = Intent(requireActivity(), LoginActivity::class.java)
            startActivity(intent)
        }
    }
    
    /**
     * AgreementActivity receives "index" 0 for the service agreement and 1 for the privacy
     * agreement, as set in openPrivacyAgreement.
     */
    private fun openUserAgreement() {
        val intent = Intent(requireActivity(), AgreementActivity::class.java)
        intent.putExtra("index", 0)
        startActivity(intent)
    }
    
    private fun openPrivacyAgreement() {
        val intent = Intent(requireActivity(), AgreementActivity::class.java)
        intent.putExtra("index", 1)
        startActivity(intent)
    }
    
    
    /**
     * Settings and notifications open without the "user_info" gate that the feedback, pay and
     * history pages apply.
     */
    private fun openSettingPage() {
        startActivity(Intent(requireActivity(), SettingActivity::class.java))
    }
    
    private fun openNotificationPage() {
        startActivity(Intent(requireActivity(), NotificationActivity::class.java))
    }
}
