/*
 * Shows the settings screen: a list of action rows, plus a logout button that appears only while a
 * user is stored. initData fills the title, then builds the rows in loadFunction. Each row carries
 * a type string, and the click handler matches on that string to run one private action. logOut
 * clears the user from both the in-memory Config fields and the MMKV store, which are the same
 * keys StartActivity reads to restore a session at launch.
 */
package com.selmevex.tools.picfix.view.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.tencent.mmkv.MMKV
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.adapter.DataAdapter
import com.selmevex.tools.picfix.bean.Resource
import com.selmevex.tools.picfix.bean.UserInfo
import com.selmevex.tools.picfix.callback.DialogCallback
import com.selmevex.tools.picfix.config.Config
import com.selmevex.tools.picfix.controller.DataManager
import com.selmevex.tools.picfix.databinding.ASettingBinding
import com.selmevex.tools.picfix.databinding.ActivityBaseBinding
import com.selmevex.tools.picfix.databinding.ItemFunctionBinding
import com.selmevex.tools.picfix.utils.FileUtil
import com.selmevex.tools.picfix.utils.ToastUtil
import com.selmevex.tools.picfix.view.base.BaseActivity
import com.selmevex.tools.picfix.view.dialog.ShareDialog
import com.selmevex.tools.picfix.view.dialog.TermsDialog

import kotlin.concurrent.thread

class SettingActivity : BaseActivity() {

    /**
     * Set by getViewBinding; initView and initData use it, so they must run after it.
     */
    private lateinit var mBinding: ASettingBinding

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        // Inflates the settings layout into the base layout's container and attaches it there.
        mBinding = ASettingBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        mBinding.includeTitle.ivBack.setOnClickListener {
            finish()
        }
        mBinding.logout.setOnClickListener {
            logOut()
        }
    }

    override fun initData() {
        mBinding.includeTitle.titleName.text = getString(R.string.setting_more_setting)
        loadFunction()
        initUserInfo()
    }

    /**
     * Builds the rows in display order; each Resource pairs a type key with an icon and a
     * localized label.
     */
    private fun loadFunction() {
        val resourceData = mutableListOf<Resource>()
        val agreement = getString(R.string.setting_subcription_agreement)
        resourceData.add(Resource("subscription_agreement", R.drawable.my_sz, agreement))

        val update = getString(R.string.setting_check_update)
        resourceData.add(Resource("check_update",R.drawable.my_wtfk, update))

        val clear = getString(R.string.setting_clear_cache)
        resourceData.add(Resource("clear_cache",R.drawable.my_wtfk, clear))

        val about = getString(R.string.setting_about_us)
        resourceData.add(Resource("about_us",R.drawable.my_wtfk, about))

        val share = getString(R.string.setting_share)
        resourceData.add(Resource("share",R.drawable.my_wtfk, share))

        val delete = getString(R.string.setting_account_delete)
        resourceData.add(Resource("account_delete",R.drawable.my_sz, delete))

        // Each row uses item_function; bindings are created per item view with
        // ItemFunctionBinding.bind.
        val adapter = DataAdapter.Builder<Resource>()
            .setData(resourceData)
            .setLayoutId(R.layout.item_function)
            .addBindView { itemView, itemData ->
                val binding = ItemFunctionBinding.bind(itemView)
                // The icon view is hidden, so the drawable given to each Resource is not shown and
                // rows show only their label.
                binding.functionIcon.visibility = View.GONE
                binding.functionName.text = itemData.name
                itemView.setOnClickListener {
                    // These keys must match the type strings added above; a type with no branch
                    // does nothing when clicked.
                    when (itemData.type) {
                        "check_update" -> { //检查更新
                            checkUpdate()
                        }
                        "clear_cache" -> { //清除缓存
                            clearCache()
                        }
                        "about_us" -> {
                            aboutUs()
                        }
                        "subscription_agreement" -> {
                            openSubscriptionPage()
                        }
                        "account_delete" -> {
                            accountDelete()
                        }
                        "share" -> { //应用分享
                            share()
                        }
                    }
                }
            }.create()
        mBinding.recyclerview.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerview.adapter = adapter
        // Refreshes every row from index 0 through resourceData.size, which is six rows here.
        adapter.notifyItemRangeChanged(0, resourceData.size)
    }

    /**
     * The logout button is visible only when a stored user_info decodes to a UserInfo; a null
     * store or a missing entry both hide it.
     */
    private fun initUserInfo(){
        val uInfo = MMKV.defaultMMKV()?.decodeParcelable("user_info", UserInfo::class.java)
       if ( uInfo != null){
           mBinding.logout.visibility = View.VISIBLE
       }else{
           mBinding.logout.visibility = View.GONE
       }
    }
    /**
     * The toast is shown at once, while FileUtil.clearAllCache runs on a new background thread, so
     * the UI thread is not blocked.
     */
    private fun clearCache(){
        ToastUtil.showShort(this, "清除成功")
        thread { FileUtil.clearAllCache(this) }
    }

    private fun checkUpdate() {
        ToastUtil.showShort(this, "已经是最新版本")
    }

    /**
     * With no stored user the login screen opens instead, because deleting an account needs a
     * signed-in user.
     */
    private fun accountDelete() {
        val uInfo = MMKV.defaultMMKV()?.decodeParcelable("user_info", UserInfo::class.java)
        if (uInfo == null){
            startActivity(Intent(this,LoginActivity::class.java))
        }else{
            startActivity(Intent(this, AccountDeleteActivity::class.java))
        }
    }

    private fun share(){
        ShareDialog(this, object : DialogCallback {
            override fun onSuccess(type: String) {
                // The bitmap is decoded on every callback, before the type is checked; types other
                // than the two below leave it unused.
                val sBitmap = BitmapFactory.decodeResource(this@SettingActivity.getResources(), R.mipmap.icc)
                if (type == "wechat_share") {
                    DataManager.shareWebToWX("这有一个好玩的应用分享给你",sBitmap)
                }
                if (type == "whchat_pyq_share") {
                    DataManager.shareWebToPyq("这有一个好玩的应用分享给你",sBitmap)
                }
            }

            override fun onCancel() {

            }

        }).show()
    }

    private fun openSubscriptionPage() {
      // Passes checkPay a block that opens SubscribeActivity; when that block runs is decided by
      // checkPay.
      checkPay {
          startActivity(Intent(this, SubscribeActivity::class.java))
      }
    }

    //订阅协议
    private fun openSubscriptionDialog() {
        TermsDialog(this, 1) {
            startActivity(Intent(this, AgreementActivity::class.java))
        }
    }

    private fun aboutUs() {
        startActivity(Intent(this, AboutUsActivity::class.java))
    }

    private fun logOut(){
        // Resets the in-memory session that StartActivity fills from the store, so the rest of the
        // app sees no user.
        Config.USER_ID = 0
        Config.USER_NAME = ""
        Config.CLIENT_TOKEN = ""
        // Removes the two entries StartActivity needs, both together, to restore a session on the
        // next launch.
        storage().remove("user_info")
        storage().remove("client_token")
        storage().decodeInt("phone_code_counter", 60)
        // Hides the button right away, before finish, so the logout cannot be repeated.
        mBinding.logout.visibility = View.GONE
        // Message 4097 is sent only when a handler is set; a null handler skips the notification.
        if (Config.mMineHandler != null){
            Config.mMineHandler.sendEmptyMessage(4097)
        }
        finish()
    }
}
