/*
 * Base for the app's screens. It builds a shared frame layout, lets the subclass inflate its own
 * view into it, styles the system bars, then calls initView and initData in that order. Its gates
 * chain before running an action: checkPay first requires a stored user through checkLogin, then
 * asks PayManager for the account status. The stored user, the free-use count and the
 * permission-denial time live in the default MMKV store. Coroutines launched through the inherited
 * MainScope are cancelled in onDestroy, and getResources forces a default configuration on every
 * call.
 */
package com.selmevex.tools.picfix.view.base

import android.Manifest
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.tencent.mmkv.MMKV
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.bean.UserInfo
import com.selmevex.tools.picfix.controller.PayManager
import com.selmevex.tools.picfix.databinding.ActivityBaseBinding
import com.selmevex.tools.picfix.utils.JLog
import com.selmevex.tools.picfix.utils.LivePermissions
import com.selmevex.tools.picfix.utils.PermissionResult
import com.selmevex.tools.picfix.utils.ToastUtil
import com.selmevex.tools.picfix.view.activity.LoginActivity
import com.selmevex.tools.picfix.view.activity.PayActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseActivity : AppCompatActivity(), CoroutineScope by MainScope() {
    private lateinit var baseBinding: ActivityBaseBinding

    private val mk = MMKV.defaultMMKV()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The frame must exist before getViewBinding, since subclasses attach their layout into
        // it. It must also exist before setStatusBarLight, which builds its insets controller on
        // the frame's root.
        baseBinding = ActivityBaseBinding.inflate(layoutInflater)
        getViewBinding(baseBinding)
        setContentView(baseBinding.root)
        setStatusBarLight()

        // initView runs first, so click listeners are in place before initData starts loading.
        initView()
        initData()
    }

    protected fun setStatusBarLight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(R.color.transparent,null)//设置状态栏颜色

            val windowInsetsController = WindowInsetsControllerCompat(window, baseBinding.root)
            windowInsetsController.show(WindowInsetsCompat.Type.statusBars())
            windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
            // Status bar icons are drawn dark over the transparent bar. Navigation bars stay
            // hidden, appear when swiped in, then hide again.
            windowInsetsController.isAppearanceLightStatusBars = true
            windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    protected fun storage(): MMKV {
        return mk
    }

    protected fun getFreeTime(): Int {
        // Defaults to 1 when no count has been stored.
        return storage().decodeInt("free_times", 1)
    }

    protected fun checkLogin(res:(UserInfo) -> Unit) {
        val user = storage().decodeParcelable("user_info", UserInfo::class.java)
        // With no stored user the login screen opens and res is not called, so the caller's action
        // does not resume here after login.
        if (user == null) {
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            res.invoke(user)
        }
    }

    protected fun checkPay(res: () -> Unit) {
        checkLogin {
            PayManager.get().checkPay(this) {
                when(it) {
                    PayManager.Status.COMMON -> {
                        // COMMON sends the user to payment, and only MEMBER runs the action.
                        startActivity(Intent(this, PayActivity::class.java))
                    }
                    PayManager.Status.MEMBER -> {
                        res.invoke()
                    }
                    PayManager.Status.MEMBER_NO_TIMES -> {
                        ToastUtil.showShort(this, "您的每日额度已用完，请明天再来")
                    }
                }
            }
        }
    }

    protected fun requestPermission(method: () -> Unit) {
        val mmkv = MMKV.defaultMMKV()
        // Above S_V2 (API 33 and up) only phone state is requested. Older versions also request
        // external storage read and write.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            LivePermissions(this).request(
                Manifest.permission.READ_PHONE_STATE
            )
        } else {
            LivePermissions(this).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
            )
        }.observe(this) {
            when (it) {
                is PermissionResult.Grant -> {
                    //表示权限通过
                    method.invoke()
                    // A grant resets the stored denial time to 0.
                    mmkv?.encode("permission_deny", 0L)
                }
                is PermissionResult.Rationale -> {
                    //权限被拒绝
                    ToastUtil.showShort(this@BaseActivity, "请打开必要的权限申请保证功能的正常使用")
                    for (p in it.permissions) {
                        JLog.d("Rationale:${p}")
                        // Writes the current time once per listed permission. The last write wins,
                        // so the key holds the time of the latest refusal.
                        mmkv?.encode("permission_deny", System.currentTimeMillis())
                    }
                }
                is PermissionResult.Deny -> {
                    //权限被拒绝
                    ToastUtil.showShort(this@BaseActivity, "请打开必要的权限申请保证功能的正常使用")
                    for (p in it.permissions) {
                        JLog.d("deny:${p}")
                        mmkv?.encode("permission_deny", System.currentTimeMillis())
                    }
                }
            }
        }
    }

    protected fun getUserInfo(): UserInfo? {
        return storage().decodeParcelable("user_info", UserInfo::class.java)
    }

    protected fun getFreeTimes(): Int {
        // Reads the same key and default as getFreeTime.
        return storage().decodeInt("free_times", 1)
    }

    protected abstract fun getViewBinding(baseBinding: ActivityBaseBinding)
    protected abstract fun initData()
    protected abstract fun initView()

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope, so coroutines launched from the activity stop with it.
        cancel()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1f) {
            // Reading resources calls the getResources override below, which resets the
            // configuration before super handles the change.
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun getResources(): Resources {
        val res = super.getResources()
        val config = Configuration()
        // setToDefaults sets fontScale to 1, so a system fontScale of 1.3, for example, is
        // replaced by 1 before the resources are returned, and text ignores the system font size.
        config.setToDefaults()
        res.updateConfiguration(config, res.displayMetrics)
        return res
    }
}
