/*
 * Base fragment that builds its view through initView then initData, forwards clicks to click, and
 * gates actions on login and runtime permissions using flags kept in the default MMKV store.
 * checkPermissions and requestPermission work as one flow: a denial within the last 60 seconds
 * blocks the request; otherwise a one-time AuthDialog consent comes first, then the system
 * request. Each outcome updates the permission_deny timestamp that the next call reads. The
 * fragment is its own coroutine scope, cancelled in onDestroy.
 */
package com.selmevex.tools.picfix.view.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.mmkv.MMKV
import com.selmevex.tools.picfix.bean.UserInfo
import com.selmevex.tools.picfix.callback.Callback
import com.selmevex.tools.picfix.controller.DataManager
import com.selmevex.tools.picfix.utils.JLog
import com.selmevex.tools.picfix.utils.LivePermissions
import com.selmevex.tools.picfix.utils.PermissionResult
import com.selmevex.tools.picfix.utils.ToastUtil
import com.selmevex.tools.picfix.view.activity.LoginActivity
import com.selmevex.tools.picfix.view.dialog.AuthDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseFragment : Fragment() ,View.OnClickListener,CoroutineScope by MainScope(){

    /**
     * Shared default MMKV store holding the keys user_info, client_token, free_times,
     * permission_deny and auth_dialog_show.
     */
    private var mk = MMKV.defaultMMKV()
    private var mContext: Context?=null


    protected abstract fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View

    protected abstract fun initData()

    protected abstract fun click(v: View?)

    protected fun getLocalStorage(): MMKV = mk

    /**
     * Same lookup order as the dialog: cached info wins, a stored client_token triggers a fetch,
     * and with neither, res is never invoked.
     */
    protected fun getUserInfo(res: (UserInfo) -> Unit) {
        val info = getLocalStorage().decodeParcelable("user_info",UserInfo::class.java)
        if(info==null) {
            if (getLocalStorage().decodeString("client_token") != null) {
                DataManager.getUserInfo {
                    res(it)
                }
            }
        }else{
           res(info)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Gated on client_token. Without it the login screen opens and method does
     * not run; if the fragment is detached, nothing happens.
     */
    protected fun checkLogin(method: () -> Unit) {
        if(mk.decodeString("client_token")==null){
            activity?.let {
                startActivity(Intent(it, LoginActivity::class.java))
            }
        }else{
            method()
        }
    }

    /**
     * Returns 1 when free_times has never been stored.
     */
    protected fun getFreeTime(): Int {
        return getLocalStorage().decodeInt("free_times",1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initView must run before initData so that the views exist when data is bound; the view
        // it returns becomes the fragment's root.
        val result = initView(inflater,container,savedInstanceState)
        initData()
        return result
    }

    override fun onClick(v: View) {
        // The subclass handler runs first and the analytics click tracking runs after it.
        click(v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun checkPermissions(method: () -> Unit) {
        // permission_deny holds the time of the last denial in milliseconds, and 0 means none. For
        // a denial at t, a call at t+30000 gives 30000 < 60000, so a toast shows and method is
        // skipped; at t+60000 the request goes ahead.
        val time = mk.decodeLong("permission_deny", 0L)
        if(time!=0L){
            if(System.currentTimeMillis()-time<60000) {
                ToastUtil.showShort(activity,"请去系统设置开启应用读写权限")
                return
            }
        }
        // Only a successful AuthDialog sets this flag, so after a cancel the dialog shows again on
        // the next call and method does not run.
        if(!mk.decodeBool("auth_dialog_show",false)) {
            AuthDialog(requireActivity(),object : Callback{
                override fun onSuccess() {
                    mk.encode("auth_dialog_show",true)
                    requestPermission(method)
                }

                override fun onCancel() {
                    mk.encode("auth_dialog_show",false)
                }

            }).show()
        }else{
            requestPermission(method)
        }
    }

    private fun requestPermission(method: () -> Unit){
        // This local instance shadows the field but reads the same default store.
        val mk = MMKV.defaultMMKV()
        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
        )
        // Above API level S_V2, only READ_PHONE_STATE is requested and the storage permissions are
        // dropped.
        val ps = if(Build.VERSION.SDK_INT>Build.VERSION_CODES.S_V2){
            arrayOf(Manifest.permission.READ_PHONE_STATE)
        }else permissions
        // The observer is bound to this fragment's lifecycle. On Grant, method runs and the denial
        // timestamp resets to 0, so the next checkPermissions call is not throttled.
        LivePermissions(this).requestArray(ps).observe(this) { state ->
            when (state) {
                is PermissionResult.Grant -> {
                    method()
                    mk?.encode("permission_deny",0L)
                }
                is PermissionResult.Rationale -> {
                    //拒绝后再次申请时，弹出解释
                    for (it in state.permissions) {
                        // Rationale shows one toast per listed permission, records no timestamp
                        // and does not run method.
                        JLog.d("Rationale:${it}")
                        if (it == Manifest.permission.READ_PHONE_STATE) {
                            ToastUtil.showLong(context, "请前往应用管理打开读取手机信息权限")
                        } else {
                            ToastUtil.showLong(context, "请前往应用管理打开存储权限")
                        }
                    }
                }
                is PermissionResult.Deny -> {
                    //拒绝
                    for (it in state.permissions) {
                        JLog.d("deny:${it}")
                        // Every denied permission rewrites the timestamp with the current time,
                        // which starts the 60-second block checked in checkPermissions.
                        mk?.encode("permission_deny", System.currentTimeMillis())
                        if (it == Manifest.permission.READ_PHONE_STATE) {
                            ToastUtil.showLong(context, "请前往应用管理打开读取手机信息权限")
                        } else {
                            ToastUtil.showLong(context, "请前往应用管理打开存储权限")
                        }
                    }

                }
            }
        }
    }

    /** Coroutines launched on this fragment's scope end with it. */
    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    fun onActivityResume() {
    }
}
