/*
 * Shows the membership purchase screen. It loads paid plans, lets the user pick one or a trial
 * card, and pays through PayManager's doAliPay or doAliPaySign. initView builds the poll timer and
 * both card adapters before any data arrives. onResume then reads the account status and shows
 * either the non-member view (plans plus a scrolling review feed) or the member view (add-on
 * packs). Both adapters share mList and currentServer, which the card clicks, checkPay and the pay
 * callbacks all read. For plans other than period types 5 and 6, startPay and orderSn let onResume
 * start a CountDownTimer that polls the pay status until a result closes the screen.
 */
package com.selmevex.tools.picfix.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.BackgroundColorSpan
import android.text.style.ImageSpan
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.adapter.DataAdapter
import com.selmevex.tools.picfix.bean.AccountStatus
import com.selmevex.tools.picfix.bean.Server
import com.selmevex.tools.picfix.bean.UserInfo
import com.selmevex.tools.picfix.callback.PayCallback
import com.selmevex.tools.picfix.config.Config
import com.selmevex.tools.picfix.controller.DataManager
import com.selmevex.tools.picfix.controller.ImageManager
import com.selmevex.tools.picfix.controller.LogReportManager
import com.selmevex.tools.picfix.controller.PayManager
import com.selmevex.tools.picfix.controller.SenEventManager
import com.selmevex.tools.picfix.databinding.APayBinding
import com.selmevex.tools.picfix.databinding.ActivityBaseBinding
import com.selmevex.tools.picfix.databinding.ItemAdditionListBinding
import com.selmevex.tools.picfix.databinding.ItemPayListBinding
import com.selmevex.tools.picfix.utils.AppUtil
import com.selmevex.tools.picfix.utils.JLog
import com.selmevex.tools.picfix.utils.ToastUtil
import com.selmevex.tools.picfix.view.base.BaseActivity
import com.selmevex.tools.picfix.view.dialog.BenefitDialog
import com.selmevex.tools.picfix.view.dialog.PayRuleDialog
import com.selmevex.tools.picfix.view.dialog.TermsDialog
import com.selmevex.tools.picfix.view.dialog.WaitingDialog
import com.selmevex.tools.picfix.view.views.MyCacheStuffer

import kotlin.concurrent.thread

import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

/**
 * Screen state lives in the fields below. Several of them are set by async DataManager and
 * PayManager callbacks, so their values depend on when those callbacks arrive.
 */
class PayActivity : BaseActivity() {
    /**
     * Inflated by getViewBinding into the base layout's flBase container; every view on this
     * screen is reached through it.
     */
    lateinit var binding: APayBinding
    /**
     * lateinit and built in initTimer. checkUserState starts it; checkPay, checkPayResult and
     * onDestroy cancel it.
     */
    private lateinit var timer: CountDownTimer
    /**
     * One list backs both adapters. getServicePrice fills it with plans, and getAdditionPrice
     * clears it and refills it with add-on packs. Its contents at any moment come from whichever
     * of those callbacks ran last.
     */
    private val mList = ArrayList<Server>()
    /**
     * Adapter for plan cards, created in loadMenuBox and attached in getServicePrice.
     */
    private lateinit var mAdapter: DataAdapter<Server>
    /**
     * Adapter for add-on pack cards, created in loadAdditionBox and attached in getAdditionPrice.
     */
    private lateinit var mAddAdapter: DataAdapter<Server>
    /**
     * Created in initData. It is shown while polling and closed either by the timer's onFinish or
     * by a pay result in checkPayResult.
     */
    private var waitingDialog: WaitingDialog? = null
    /**
     * Stays empty until a pay callback's success hands back an order id. checkUserState polls only
     * when this is non-empty, and checkPayResult queries the status of this id.
     */
    private var orderSn: String = ""
    /**
     * Time in ms of the last pay click that passed the debounce; 0 means no click yet.
     */
    private var lastClickTime: Long = 0
    /**
     * The product whose can_try is set. It is kept out of mList and shown in its own trial box
     * instead.
     */
    private var tryServer: Server? = null
    /**
     * The selected product. Both bind blocks compare it with == (equals) to choose the highlighted
     * look; null means there is nothing to pay for.
     */
    var currentServer: Server? = null
    /**
     * Result of the last getAccountStatus call. Non-null means a member, and the back handler then
     * closes the screen at once.
     */
    private var mStatus: AccountStatus? = null
    /**
     * Price of the product last sent through checkPay.
     */
    private var mPrice: String? = null
    var danmakuContext: DanmakuContext? = null
    /**
     * Set true only once the rule dialog is confirmed for a plan whose period type is not 5 or 6.
     * Together with a non-empty orderSn it lets onResume start polling.
     */
    var startPay: Boolean = false
    /**
     * The plan that BenefitDialog offers on back. It is the period type 5 plan if one exists,
     * otherwise the first plan when no trial exists.
     */
    var activityServer: Server? = null

    /**
     * attachToParent is true, so the inflated view is added straight into flBase.
     */
    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = APayBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        // Runs first: timer is lateinit, and checkUserState, checkPay and onDestroy all touch it.
        initTimer()
        // Both adapters must exist before getServicePrice and getAdditionPrice run, because their
        // callbacks attach mAdapter and mAddAdapter.
        loadMenuBox()
        loadAdditionBox()
        getServicePrice()
        onBackPressedListener()
        binding.ivBack.setOnClickListener {
            // onBackPressed goes through the OnBackPressedDispatcher, so the back arrow runs the
            // same handler registered in onBackPressedListener.
            onBackPressed()
        }
        binding.flTryMenu.setOnClickListener {
            // Makes the trial card the selected product.
            chooseTryMenu()
        }
        binding.doPay.setOnClickListener {
            // Every guard and the choice of pay path live in checkPay.
            checkPay(this)
        }
        binding.tvAgreement.setOnClickListener {
            // Index 1 and index 2 map to different agreement pages inside toAgreementPage.
            toAgreementPage(1)
        }
        binding.tvAgreementCancel.setOnClickListener {
            toAgreementPage(2)
        }
        binding.tvMineNick.setOnClickListener {
            checkLogin {

            }
        }
        binding.avatar.setOnClickListener {
            checkLogin {

            }
        }
    }

    /**
     * Rereads the user and account state on every resume. This is also how polling starts after
     * the user comes back from a payment page.
     */
    override fun onResume() {
        super.onResume()
        checkUserState()
        binding.danmaku.resume()
    }

    override fun initData() {
        LogReportManager.logReport("支付", LogReportManager.LogType.MEMBER)
        SenEventManager.commonEventReport("page_view", "vip_page")
        waitingDialog = WaitingDialog(this)
    }

    /**
     * Does nothing when there is no user info. Otherwise it fills the nickname and may start
     * polling. It then asks for the account status: a non-null status switches to the member
     * layout and loads add-on packs, while null shows the plan layout and the review feed.
     */
    private fun checkUserState() {
        val info = getUserInfo()
        info?.let {
            binding.tvMineNick.text = it.nickname
            // Example: a monthly plan is confirmed, so startPay is true, and doAliPaySign's
            // success stores an order id. On return, both checks pass, so the waiting dialog
            // appears and the timer begins polling that id.
            if (startPay) {
                if (currentServer != null && orderSn != "") {
                    waitingDialog?.show()
                    timer.start()
                }
            }
            // Inside this callback, it is the account status and no longer the user info.
            DataManager.getAccountStatus {
                mStatus = it
                if (it != null) {
                    binding.tvMemberCommon.visibility = View.GONE
                    binding.llMemberDeadline.visibility = View.VISIBLE
                    binding.flTry.visibility = View.GONE
                    binding.danmaku.visibility = View.GONE
                    binding.tvTitle.text = "查看权益"
                    binding.tvMenuInfo.text = "加量包"
                    // Period type 5 shows an unlimited lifetime label instead of a date; every
                    // other type shows expires_date formatted as yyyy/MM/dd.
                    when (it.period_type) {
                        5 -> {
                            binding.tvMemberDeadline.text = "终身会员无限制"
                        }
                        else -> {
                            binding.tvMemberDeadline.text =
                                AppUtil.timeStamp2Date(it.expires_date, "yyyy/MM/dd")
                        }
                    }
                    // Members see add-on packs instead of plans, and this replaces mList and swaps
                    // in mAddAdapter.
                    getAdditionPrice()
                } else {
                    binding.tvMemberCommon.visibility = View.VISIBLE
                    binding.llMemberDeadline.visibility = View.GONE
                    binding.llPayArea.visibility = View.VISIBLE
                    binding.tvTitle.text = "开通会员"
                    binding.tvMenuInfo.text = "开通会员"
                    // Only non-members get the scrolling review feed.
                    getDanmaku()
                }
            }
        }

    }

    private fun initTimer() {
        // onTick fires as soon as the timer starts and then about every 3000 ms, which typically
        // gives three pay-status queries within the 9000 ms window. onFinish only closes the
        // dialog and leaves the screen open.
        timer = object : CountDownTimer(9000, 3000) {
            override fun onTick(millisUntilFinished: Long) {
                checkPayResult()
            }

            override fun onFinish() {
                waitingDialog?.cancel()
            }
        }
    }

    /**
     * Builds the plan card adapter. Each bind fully reapplies either the selected or the
     * unselected style, because RecyclerView reuses item views and every property set in one
     * branch has to be set again in the other.
     */
    private fun loadMenuBox() {
        val width = AppUtil.getScreenWidth(this)
        mAdapter =
            DataAdapter.Builder<Server>()
                .setData(mList)
                .setLayoutId(R.layout.item_pay_list)
                .addBindView { v, t ->
                    val binding = ItemPayListBinding.bind(v)
                    binding.memberTitle.text = t.name
                    binding.memberOriginPrice.text = "￥" + t.origin_price
                    binding.memberOriginPrice.paintFlags =
                        binding.memberOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    binding.memberOriginPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    // Example: price "68" with first_buy_discount 0.5 gives 34.0, shown as
                    // "34.00".
                    val discountPrice = t.price.toFloat() * t.first_buy_discount
                    binding.memberPrice.text =
                        String.format("%.2f", (discountPrice))
                    // The daily price divides the discounted price by 30, 90 or 360 for types 2, 3
                    // and 4. For example, 34.0 / 90 shows "0.38". Period type 5 gets a fixed
                    // lifetime label, and other types leave memberDes as it was.
                    when (t.period_type) {
                        2 -> {
                            binding.memberDes.text =
                                "每日仅需¥" + String.format("%.2f", (discountPrice / 30))
                        }
                        3 -> {
                            binding.memberDes.text =
                                "每日仅需¥" + String.format("%.2f", (discountPrice / 90))
                        }
                        4 -> {
                            binding.memberDes.text =
                                "每日仅需¥" + String.format("%.2f", discountPrice / 360)
                        }
                        5 -> {
                            binding.memberDes.text =
                                "终身享用"
                        }
                    }
                    // The selected card gets the dark-text style on the hy_kbg background.
                    if (currentServer == t) {
                        binding.llParent.setBackground(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.hy_kbg, null
                            )
                        )
                        binding.memberTitle.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                com.selmevex.tools.picfix.R.color.color_black, null
                            )
                        )
                        binding.memberPrice.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                com.selmevex.tools.picfix.R.color.color_black, null
                            )
                        )
                        binding.memberUnit.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.color_black, null
                            )
                        )
                        binding.memberOriginPrice.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.color_0a0b1b, null
                            )
                        )
                        binding.memberLine.setBackground(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.color.color_0A0D1C, null
                            )
                        )
                        binding.memberDes.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.color_0c0c1c, null
                            )
                        )
                        val layoutParams = v.layoutParams
                        // The selected card is wider than the others. On a 1080 px screen, 1080 *
                        // 21 / 64 = 354 px here, against 1080 * 19 / 64 = 320 px for the others,
                        // with the integer division dropping the remainder.
                        layoutParams.width = (width * 21) / 64
                        v.layoutParams = layoutParams
                    } else {
                        binding.llParent.setBackground(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.hy_bg_c, null
                            )
                        )
                        binding.memberTitle.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.color_white, null
                            )
                        )
                        binding.memberPrice.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.color_white, null
                            )
                        )
                        binding.memberUnit.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.color_white, null
                            )
                        )
                        binding.memberOriginPrice.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.color_white, null
                            )
                        )
                        binding.memberLine.setBackground(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.color.color_505a56, null
                            )
                        )
                        binding.memberDes.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.color_white, null
                            )
                        )
                        val layoutParams = v.layoutParams
                        layoutParams.width = (width * 19) / 64
                        v.layoutParams = layoutParams
                    }
                    // The hot badge follows is_hot on every bind, so a reused view doesn't keep a
                    // stale badge.
                    if (t.is_hot) {
                        binding.ivHot.visibility = View.VISIBLE
                    } else {
                        binding.ivHot.visibility = View.GONE
                    }
                    // Selects this card and redraws every card so the old highlight clears. It
                    // also returns the trial box to its unselected look, so the trial box and a
                    // plan card never both look selected.
                    v.setOnClickListener {
                        currentServer = t
                        mAdapter.notifyDataSetChanged()
                        this@PayActivity.binding.flTryMenu.setBackground(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.hy_ktbg_u, null
                            )
                        )
                        this@PayActivity.binding.tvTryName.setTextColor(Color.WHITE)
                        this@PayActivity.binding.tvTryPrice.setTextColor(Color.WHITE)
                        this@PayActivity.binding.tvTryUnit.setTextColor(Color.WHITE)
                    }

                }
                .create()
    }

    /**
     * Same pattern as loadMenuBox, but for add-on packs. The title shows quantity followed by 次,
     * the price shows the raw price string, and the description shows the name. Here the price
     * colors are inverted: the selected card has white price text on a black corner shape, the
     * unselected card black on white.
     */
    private fun loadAdditionBox() {
        val width = AppUtil.getScreenWidth(this)
        mAddAdapter =
            DataAdapter.Builder<Server>()
                .setData(mList)
                .setLayoutId(R.layout.item_addition_list)
                .addBindView { v, t ->
                    val binding = ItemAdditionListBinding.bind(v)
                    binding.memberTitle.text = t.quantity.toString() + "次"
                    binding.memberPrice.text = t.price
                    binding.memberDes.text = t.name
                    if (currentServer == t) {
                        v.setBackground(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.hy_kbg, null
                            )
                        )
                        binding.memberTitle.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                com.selmevex.tools.picfix.R.color.color_black, null
                            )
                        )
                        binding.memberPrice.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                com.selmevex.tools.picfix.R.color.color_white, null
                            )
                        )
                        binding.memberUnit.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.color_white, null
                            )
                        )
                        binding.memberLine.setBackground(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.addition_line, null
                            )
                        )
                        binding.llPrice.setBackground(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.shape_corner_black, null
                            )
                        )
                        binding.memberDes.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.color_black, null
                            )
                        )
                        val layoutParams = v.layoutParams
                        // Uses the same 21/64 against 19/64 screen-width split as the plan cards.
                        layoutParams.width = (width * 21) / 64
                        v.layoutParams = layoutParams
                    } else {
                        v.setBackground(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.hy_bg_c, null
                            )
                        )
                        binding.memberTitle.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.color_white, null
                            )
                        )
                        binding.memberPrice.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.color_black, null
                            )
                        )
                        binding.memberUnit.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.color_black, null
                            )
                        )
                        binding.memberLine.setBackground(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.addition_line_w, null
                            )
                        )
                        binding.llPrice.setBackground(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.shape_corner_white_30, null
                            )
                        )
                        binding.memberDes.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.color_white, null
                            )
                        )
                        val layoutParams = v.layoutParams
                        layoutParams.width = (width * 19) / 64
                        v.layoutParams = layoutParams
                    }
                    // Selecting a pack resets the trial box the same way a plan card does.
                    v.setOnClickListener {
                        currentServer = t
                        mAddAdapter.notifyDataSetChanged()
                        this@PayActivity.binding.flTryMenu.setBackground(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.hy_ktbg_u, null
                            )
                        )
                        this@PayActivity.binding.tvTryName.setTextColor(Color.WHITE)
                        this@PayActivity.binding.tvTryPrice.setTextColor(Color.WHITE)
                        this@PayActivity.binding.tvTryUnit.setTextColor(Color.WHITE)
                    }
                }
                .create()
    }

    /**
     * Shows TermsDialog first, and only its confirm action opens AgreementActivity. The extra maps
     * index 1 to 0 and any other value to 2, so tvAgreementCancel's 2 stays 2.
     */
    private fun toAgreementPage(index: Int) {
        TermsDialog(this, index) {
            val intent = Intent(this, AgreementActivity::class.java)
            intent.putExtra("index", if (index == 1) 0 else 2)
            startActivity(intent)
        }
    }

    /**
     * Sorts the product list into three roles. A can_try product becomes tryServer and is
     * selected; if several have can_try, the last one wins. A period type 5 product goes to the
     * front of mList and becomes activityServer. Everything else is appended. Example: [A monthly,
     * B type 5, C trial] gives mList [B, A], with both currentServer and tryServer set to C and
     * activityServer set to B.
     */
    private fun getServicePrice() = DataManager.getProductList(this) {
        mList.clear()
        for (server in it) {
            if (server.can_try) {
                tryServer = server
                currentServer = tryServer
                binding.flTry.visibility = View.VISIBLE
                binding.tvTryName.text = server.try_days.toString() + "天体验卡"
                binding.tvTryPrice.text = server.try_price
            } else {
                if (server.period_type == 5) {
                    mList.add(0, server)
                    activityServer = server
                } else {
                    mList.add(server)
                }
            }
        }
        // Without a trial, the first card is selected and offered on back. That is the type 5 plan
        // when one exists, since it was moved to index 0.
        if (tryServer == null) {
            if (mList.size > 0) {
                currentServer = mList[0]
                activityServer = mList[0]
            }
        }
        // The layout manager and adapter are set on every call, so this also swaps the plan
        // adapter back in if the add-on adapter was attached.
        binding.recyclerviewList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerviewList.adapter = mAdapter
        mAdapter.notifyItemChanged(0, mList.size)
    }

    /**
     * Replaces mList with the add-on packs and selects the first one. When the list comes back
     * empty, the adapter is not swapped and currentServer keeps its old value.
     */
    private fun getAdditionPrice() = DataManager.getAdditionList {
        mList.clear()
        mList.addAll(it)
        if (mList.size > 0) {
            currentServer = mList[0]
            binding.recyclerviewList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            binding.recyclerviewList.adapter = mAddAdapter
            mAddAdapter.notifyItemChanged(0, mList.size)
        }
    }

    /**
     * Gives the trial box its selected look with black text and makes tryServer current. With no
     * trial, currentServer becomes null and checkPay then asks the user to pick a plan.
     */
    private fun chooseTryMenu() {
        binding.flTryMenu.setBackground(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.hy_ktbg, null
            )
        )
        binding.tvTryName.setTextColor(Color.BLACK)
        binding.tvTryPrice.setTextColor(Color.BLACK)
        binding.tvTryUnit.setTextColor(Color.BLACK)
        currentServer = tryServer
        // Redraws the plan cards so none stays highlighted, since tryServer never sits in mList.
        mAdapter.notifyItemRangeChanged(0, mList.size)
    }

    /**
     * Sets up the review feed. The parser yields an empty collection, so the view starts with no
     * items, and items arrive later through addDanmaku. prepared() starts playback once the view
     * is ready.
     */
    private fun getDanmaku() {
        danmakuContext = DanmakuContext.create()
        val parser = object : BaseDanmakuParser() {
            override fun parse(): IDanmakus {
                return Danmakus()
            }
        }
        binding.danmaku.setCallback(object : DrawHandler.Callback {
            override fun updateTimer(timer: DanmakuTimer) {}
            override fun drawingFinished() {
                JLog.d("danmaku finished")
            }

            override fun danmakuShown(danmaku: BaseDanmaku) {
            }

            override fun prepared() {
                binding.danmaku.start()
            }
        })
        val maxLinesPair = HashMap<Int, Int>()
        // Right-to-left scrolling items, the only kind created below, are kept to a single line.
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = 1

        val overlappingEnablePair = HashMap<Int, Boolean>()
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_LR] = true
        binding.danmaku.prepare(parser, danmakuContext)
        binding.danmaku.enableDanmakuDrawingCache(true)
        // Configures the same context object that prepare received, so these settings apply to
        // that view.
        danmakuContext!!.setScrollSpeedFactor(4f)
            .setDanmakuStyle(2, 15f)
            .setDuplicateMergingEnabled(false)
            .preventOverlapping(overlappingEnablePair)
            .setMaximumLines(maxLinesPair)
            .setCacheStuffer(MyCacheStuffer(this), object : BaseCacheStuffer.Proxy() {
                override fun prepareDrawing(danmaku: BaseDanmaku, fromWorkerThread: Boolean) {}
                // Clearing the tag drops the map holding the avatar bitmap when the view releases
                // an item.
                override fun releaseResource(danmaku: BaseDanmaku) {
                    danmaku.tag = null
                }
            })
        // Loads reviews after 1000 ms and builds the items on a new thread. Each item is created
        // first and filled only when its avatar bitmap arrives. Its text stays empty: the nickname
        // line, the vip title, the bitmap and the color travel in the tag map that the cache
        // stuffer receives with the item.
        binding.root.postDelayed(Runnable {
            DataManager.getReviewList {
                thread {
                    for (i in 0 until it.size) {
                        val drawingData = HashMap<String, Any>()
                        val danmaku = danmakuContext!!.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
                        val review = it[i]
                        ImageManager.get().getBitmap(this, review.avatar_url) {
                            drawingData["content"] = review.nickname + "刚刚购买了"
                            drawingData["vip_content"] = review.vip_title
                            drawingData["bitmap"] = it
                            drawingData["color"] = "#20253F"
                            danmaku.text = ""
                            danmaku.tag = drawingData
                            danmaku.padding = 5
                            danmaku.priority = 0
                            // Reviews are spaced 10000 ms apart on the feed timeline; for example,
                            // the review at index 3 appears at 30000 ms.
                            danmaku.time = (i * 10000L)
                            danmaku.textSize = 38f
                            danmaku.isLive = false
                            danmaku.textColor = Color.WHITE
                            danmaku.textShadowColor = 0
                            binding.danmaku.addDanmaku(danmaku)
                        }
                    }
                }
            }
        }, 1000)
    }

    /**
     * Each override only calls the SpannedCacheStuffer version, so it draws exactly as its parent
     * does. The feed itself is set up with MyCacheStuffer.
     */
    private inner class BackgroundCacheStuffer : SpannedCacheStuffer() {
        override fun measure(
            danmaku: BaseDanmaku,
            paint: TextPaint,
            fromWorkerThread: Boolean
        ) {
            super.measure(danmaku, paint, fromWorkerThread)
        }

        override fun drawBackground(danmaku: BaseDanmaku, canvas: Canvas, left: Float, top: Float) {
            super.drawBackground(danmaku, canvas, left, top)
        }

        override fun drawStroke(
            danmaku: BaseDanmaku,
            lineText: String,
            canvas: Canvas,
            left: Float,
            top: Float,
            paint: Paint
        ) {
            super.drawStroke(danmaku, lineText, canvas, left, top, paint)
        }
    }

    /**
     * Builds the text with an ImageSpan over the whole content range, so the drawable stands in
     * for those characters. A BackgroundColorSpan then colors the full length.
     */
    private fun createSpannable(
        drawable: Drawable,
        content: String,
        vip: String
    ): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(content)
        val vipBuilder = SpannableStringBuilder(vip)
        spannableStringBuilder.setSpan(
            ImageSpan(drawable), 0, content.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            BackgroundColorSpan(Color.parseColor("#8A2233B1")),
            0,
            spannableStringBuilder.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableStringBuilder.setSpan(
            BackgroundColorSpan(Color.parseColor("#8Affffff")),
            0,
            vipBuilder.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannableStringBuilder
    }

    /**
     * Runs its guards in order: logged in (user_info in storage, otherwise LoginActivity opens), a
     * product selected, the agreement box ticked, then a 2000 ms debounce. Only after all four
     * does it report the click and pick a pay path.
     */
    private fun checkPay(c: Activity) {
        val info = storage().decodeParcelable("user_info", UserInfo::class.java)
        if (info == null) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        if (currentServer == null) {
            ToastUtil.showShort(c, "请选择套餐")
            return
        }
        if (binding.agreementCheck.isChecked == false) {
            ToastUtil.showShort(c, "请阅读并选中协议")
            return
        }
        // Example: a first click at t = 0 passes. A click at 1500 ms is refused and doesn't move
        // lastClickTime, and a click at 2100 ms passes.
        if (lastClickTime == 0L) {
            lastClickTime = System.currentTimeMillis()
        } else {
            if ((System.currentTimeMillis() - lastClickTime) < 2000) {
                ToastUtil.showShort(c, "请不要频繁发起支付")
                return
            }
        }
        lastClickTime = System.currentTimeMillis()
        currentServer?.let {
            SenEventManager.purchaseEventReport(
                "click",
                "pay_btn",
                it.price,
                it.id
            )
        }
        // Stops any poll left from an earlier order before a new payment starts.
        timer.cancel()
        mPrice = currentServer!!.price
        // Types 5 and 6 pay at once as a one-time payment with startPay false, so returning to the
        // screen won't poll; the success callback closes the screen instead. Every other type goes
        // through TermsDialog with index 3, then PayRuleDialog, whose confirm sets startPay and
        // pays. A trial product takes path 1 and anything else takes the signing path 2.
        when (currentServer?.period_type) {
            5 -> {
                //终身
                startPay = false
                doPay(this, 1, currentServer!!.id)
            }
            6 -> {
                startPay = false
                doPay(this, 1, currentServer!!.id)
            }
            else -> {
                TermsDialog(this, 3) {
                    PayRuleDialog(this, currentServer!!) {
                        startPay = true
                        if (currentServer!!.can_try) {
                            doPay(this, 1, currentServer!!.id)
                        } else {
                            doPay(this, 2, currentServer!!.id)
                        }
                    }
                }
            }
        }
    }

    /**
     * Index 1 calls doAliPay and index 2 calls doAliPaySign; any other value does nothing. Besides
     * checkPay, the back handler's benefit dialog calls this with index 1.
     */
    fun doPay(c: Activity, index: Int, productId: Int) {
        when (index) {
            1 -> {
                PayManager.get().doAliPay(c, productId, object : PayCallback {
                    override fun success(orderId: String) {
                        JLog.i("orderId = $orderId")
                        // runOnUiThread keeps the order id, the toast, the report and finish on
                        // the main thread, whatever thread the callback arrives on.
                        runOnUiThread {
                            orderSn = orderId
                            ToastUtil.showShort(c, "支付成功")
                            SenEventManager.purchaseEventReport(
                                "order_pay",
                                "purchase_successful",
                                currentServer!!.price,
                                currentServer!!.id
                            )
                            // The screen closes right after success, so this path never needs the
                            // poll timer.
                            finish()
                        }
                    }

                    override fun failed(msg: String) {
                        runOnUiThread {
                            ToastUtil.showShort(c, msg)
                        }
                    }
                })
            }
            2 -> {
                PayManager.get().doAliPaySign(c, productId, object : PayCallback {
                    override fun success(orderId: String) {
                        JLog.i("orderId = $orderId")
                        // The signing path only records the order id and leaves the screen open.
                        // Polling begins in checkUserState on the next resume, when startPay is
                        // set.
                        orderSn = orderId
                    }

                    override fun failed(msg: String) {
                        runOnUiThread {
                            ToastUtil.showShort(c, msg)
                        }
                    }
                })
            }
        }
    }

    /**
     * A null status means no result yet, so polling goes on. Any other value ends polling, closes
     * the dialog and then this screen. It also sends message 0x1001 to Config.mMineHandler, if
     * that handler is set.
     */
    private fun checkPayResult() {
        DataManager.getPayStatus(this, orderSn) {
            when (it) {
                null -> {

                }
                else -> {
                    waitingDialog?.cancel()
                    // Cancelling stops the remaining ticks, so no further status query runs once a
                    // result is in.
                    timer.cancel()
                    Config.mMineHandler?.sendEmptyMessage(0x1001)
                    LogReportManager.logReport("支付", LogReportManager.LogType.PURCHASED)
                    SenEventManager.purchaseEventReport(
                        "order_pay",
                        "purchase_successful",
                        currentServer!!.price,
                        currentServer!!.id
                    )
                    finish()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The feed view is paused in onPause, stopped here and released in onDestroy, following
        // the activity's lifecycle.
        binding.danmaku.stop()
    }

    override fun onPause() {
        super.onPause()
        binding.danmaku.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled here so that no tick can call checkPayResult after the screen is gone.
        timer.cancel()
        binding.danmaku.release()
    }

    private fun onBackPressedListener() {
        // The callback is registered enabled and never disabled, so it takes every back press. The
        // screen closes only through its finish calls.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Members and logged-out users leave at once, and so does everyone while no
                    // plan has loaded. Everyone else sees the benefit dialog only once, ever. The
                    // flag is stored before the dialog opens, so the next back press closes the
                    // screen. Confirming the dialog pays activityServer with a one-time payment.
                    if (mStatus != null) {
                        finish()
                        return
                    }
                    val info = getUserInfo()
                    if (info == null) {
                        finish()
                        return
                    }
                    // The shown-once flag lives in storage() under benefit_show and defaults to
                    // false.
                    val b = storage().decodeBool("benefit_show", false)
                    if (b || activityServer == null) {
                        finish()
                    } else {
                        storage().encode("benefit_show", true)
                        BenefitDialog(this@PayActivity, activityServer!!) {
                            activityServer?.let {
                                doPay(this@PayActivity, 1, it.id)
                            }
                        }
                    }
                }
            })
    }

}
