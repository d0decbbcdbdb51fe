/*
 * Hosts the app's home screen: a bottom bar of four tabs, each switching to one of four fragment
 * classes, on top of a base activity that builds the tabs and swaps fragments. The parallel
 * companion arrays supply each tab's icons, label and fragment, all indexed by tab position. At
 * creation the activity also sets up several app-wide pieces held in Config: the WeChat API object
 * with a broadcast receiver that re-registers it, a main-thread Handler that shows server messages
 * and clears the stored login for one code, and a version check. A back-press callback needs two
 * presses within 2000 ms to send the app to the home screen.
 */
package com.selmevex.tools.picfix.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.bean.Version
import com.selmevex.tools.picfix.config.Config
import com.selmevex.tools.picfix.controller.DataManager
import com.selmevex.tools.picfix.databinding.AHomeBinding
import com.selmevex.tools.picfix.databinding.ActivityBaseBinding
import com.selmevex.tools.picfix.utils.AppUtil
import com.selmevex.tools.picfix.utils.ToastUtil
import com.selmevex.tools.picfix.view.base.BaseFragment
import com.selmevex.tools.picfix.view.base.BaseFragmentActivity
import com.selmevex.tools.picfix.view.dialog.UpdateDialog
import com.selmevex.tools.picfix.view.fragment.FBox
import com.selmevex.tools.picfix.view.fragment.FHot
import com.selmevex.tools.picfix.view.fragment.FMine
import com.selmevex.tools.picfix.view.fragment.FRecord

/**
 * MainActivity
 * @Description:    项目主页面
 */
class MainActivity : BaseFragmentActivity(), View.OnClickListener {
    /**
     * Assigned in getViewBinding, so any access before the base class calls it throws.
     */
    private lateinit var binding: AHomeBinding
    /**
     * Starts at DEFAULT_INDEX (0) and is updated by onItemClick to the last clicked tab index.
     */
    private var mCheckedFragmentID = DEFAULT_INDEX
    private var mLastClick: Long = 0
    /** The WeChat refresh receiver regToWx registers, unregistered in onDestroy. */
    private var wxReceiver: BroadcastReceiver? = null
    /**
     * One shared params object gives every bottom item width 0 and weight 1, so the items split
     * the bar width equally.
     */
    private val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)

    /**
     * Inflates the home layout into the base frame and attaches it there, rather than setting a
     * separate content view.
     */
    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = AHomeBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    /**
     * Container id into which the base activity places the selected tab's fragment.
     */
    override fun getFLid(): Int {
        return R.id.fl_home_body
    }


    /**
     * The WeChat, Handler, update and back-press setup all run after super.onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.a_home)
        super.onCreate(savedInstanceState)
        regToWx()
        initHandler()
        checkUpdate()
        onBackPressedListener()
    }

    override fun initData() {

    }

    /**
     * The divider is sized to the navigation bar height, or 0 when the helper reports none.
     */
    override fun initView() {
        val navigationBarHeight = AppUtil.getNavigationBarHeightIfRoom(this)
        if (navigationBarHeight != 0) {
            binding.divider.setHeight(navigationBarHeight)
        } else {
            binding.divider.setHeight(0)
        }
    }

    /**
     * Records which tab was clicked.
     */
    override fun onItemClick(item: View, index: Int) {
        mCheckedFragmentID = index
    }

    override fun putFragments(): Array<Class<out BaseFragment>> {
        return FRAGMENT_CLASS_ARRAY
    }

    /**
     * Index must be 0 to 3, since the icon and label arrays hold four entries.
     */
    override fun getBottomItemView(index: Int): View {
        val view = bottomLayoutInflater.inflate(R.layout.l_home_bottom, null)
        view.findViewById<FrameLayout>(R.id.home_page_bottom_layout).layoutParams = params
        view.findViewById<ImageView>(R.id.home_page_bottom_image).setImageResource(
            BOTTOM_ICON_UNCHECKED[index]
        )
        view.findViewById<TextView>(R.id.home_page_bottom_btn_name).text =
            BOTTOM_TEXT_ARRAY[index]
        return view
    }

    override fun getBottomLayout(): LinearLayout? {
        return findViewById(R.id.ll_home_bottom)
    }

    /**
     * Selected items get the checked icon and BOTTOM_CHECKED_COLOR text, others the unchecked icon
     * and BOTTOM_UNCHECKED_COLOR. Views without the image or label are skipped by the safe calls.
     */
    override fun checkAllBottomItem(item: View?, position: Int, isChecked: Boolean) {
        item?.findViewById<ImageView>(R.id.home_page_bottom_image)?.let {
            if (isChecked) {
                it.setImageResource(BOTTOM_ICON_CHECKED[position])
            } else {
                it.setImageResource(BOTTOM_ICON_UNCHECKED[position])
            }
        }

        item?.findViewById<TextView>(R.id.home_page_bottom_btn_name)?.let {
            val color = if (isChecked) BOTTOM_CHECKED_COLOR else BOTTOM_UNCHECKED_COLOR
            it.setTextColor(color)
        }
    }

    /**
     * Only delegates to the base implementation.
     */
    override fun setTabSel(item: View?, index: Int) {
        super.setTabSel(item, index)
    }

    /**
     * 切换到指定的 Fragment
     * @param index 目标 Fragment 的索引
     */
    fun changeFragment(index: Int) {
        // targetItem is null when the bottom layout is not found or index is past its children,
        // and that null is passed to setTabSel.
        val bottomLayout = getBottomLayout()
        // 获取底部导航栏中的目标项
        val targetItem = bottomLayout?.getChildAt(index)
        setTabSel(targetItem, index)
    }


    /**
     * Only reports the click to the Sensors auto-track helper.
     */
    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 消息通信
     */
    private fun initHandler() {
        // Stored globally in Config so other code can post messages. The main looper makes
        // handleMessage run on the UI thread, where the toast and state changes are allowed.
        Config.mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Only what == 65536 is handled; every other message is ignored.
                when (msg.what) {
                    65536 -> {
                        val bundle = msg.data
                        if (bundle != null) {
                            val code = bundle.getInt("code")
                            val message = bundle.getString("message")
                            // Code 20100 resets the in-memory user fields and removes the three
                            // stored login keys. For any code, the message is then shown as a
                            // toast.
                            if (code == 20100) {
                                Config.USER_ID = 0
                                Config.USER_NAME = ""
                                Config.CLIENT_TOKEN = ""
                                val mmkv = MMKV.defaultMMKV()
                                mmkv?.let {
                                    it.remove("user_info")
                                    it.remove("client_token")
                                    it.remove("login_time")
                                }
                            }
                            ToastUtil.showShort(applicationContext, message)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * 微信注册
     */
    private fun regToWx() {
        // Config.api is created and registered here, so other code using it depends on this
        // activity having been created.
        Config.api = WXAPIFactory.createWXAPI(this, Config.TENCENT_APP_ID, true)
        Config.api.registerApp(Config.TENCENT_APP_ID)
        // 收到微信刷新广播时重新注册该app
        if (Build.VERSION.SDK_INT < 33) {
            // Below API 33 the ContextCompat overload handles the not-exported flag. From 33 the
            // platform overload takes Context.RECEIVER_NOT_EXPORTED directly. Both branches keep
            // the receiver in wxReceiver.
            ContextCompat.registerReceiver(
                this,
                object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
                        Config.api.registerApp(Config.TENCENT_APP_ID)
                    }
                }.also { wxReceiver = it },
                IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(
                object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
                        Config.api.registerApp(Config.TENCENT_APP_ID)
                    }
                }.also { wxReceiver = it },
                IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
                Context.RECEIVER_NOT_EXPORTED
            )
        }
    }

    /**
     * Unregisters only when regToWx stored a receiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        wxReceiver?.let { unregisterReceiver(it) }
    }

    /**
     * 版本检查更新
     */
    private fun checkUpdate() {
        // The callback gets a nullable Version, and the update dialog is shown only for a non-null
        // one.
        DataManager.getLatestVersion(this) { version: Version? ->
            // 先检查版本信息是否为空
            if (version != null) {
                UpdateDialog(this, version).show()
            }
        }
    }

    /**
     * 返回键监听
     */
    private fun onBackPressedListener() {
        // Enabled from the start, so this callback handles back presses in place of the default
        // finish.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500
                // (1500 < 2000) opens the launcher, which leaves this activity running in the
                // background. A press at 12500 instead shows the toast again. With mLastClick at
                // 0, the first press always shows the toast.
                if ((System.currentTimeMillis() - mLastClick) < 2000) {
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.addCategory(Intent.CATEGORY_HOME)
                    startActivity(intent)
                } else {
                    // The press time is stored after the toast so the 2000 ms window starts from
                    // this press.
                    Toast.makeText(this@MainActivity, "再按一下后退键退出程序", Toast.LENGTH_SHORT).show()
                    mLastClick = System.currentTimeMillis()
                }
            }
        })
    }

    companion object {

        /**
         * Initial value of mCheckedFragmentID.
         */
        private const val DEFAULT_INDEX = 0

        // FRAGMENT
        private const val FRAGMENT_HOME = 0

        // Bottom Bar
        val BOTTOM_ICON_CHECKED = arrayOf(
            R.drawable.ic_home_hot_select,
            R.drawable.ic_home_box_select,
            R.drawable.ic_home_record_select,
            R.drawable.ic_home_mine_select
            )
        /**
         * BOTTOM_ICON_CHECKED, BOTTOM_ICON_UNCHECKED, BOTTOM_TEXT_ARRAY and FRAGMENT_CLASS_ARRAY
         * are parallel by tab position. Adding or reordering a tab means changing all four
         * together.
         */
        val BOTTOM_ICON_UNCHECKED = arrayOf(
            R.drawable.ic_home_hot_unselect,
            R.drawable.ic_home_box_unselect,
            R.drawable.ic_home_record_unselect,
            R.drawable.ic_home_mine_unselect
            )
        val BOTTOM_TEXT_ARRAY = arrayOf(
            "热门工具", "工具箱", "修图记录", "我的"
        )
        /**
         * These colour values are set directly through setTextColor as the selected and unselected
         * label colours.
         */
        const val BOTTOM_CHECKED_COLOR = -0xb4b4b5
        const val BOTTOM_UNCHECKED_COLOR = -0x3f3f40
        /**
         * Returned by putFragments: position i here is the fragment shown for bottom item i.
         */
        val FRAGMENT_CLASS_ARRAY =
            arrayOf<Class<out BaseFragment>>(FHot::class.java, FBox::class.java, FRecord::class.java, FMine::class.java)

    }
}
