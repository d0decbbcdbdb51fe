package com.selmevex.tools.picfix.view.base

import android.app.Activity
import android.app.Dialog
import com.tencent.mmkv.MMKV
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.bean.UserInfo
import com.selmevex.tools.picfix.controller.DataManager

abstract class BaseDialog(activity: Activity) : Dialog(activity,R.style.app_dialog_2) {

    private val activity = activity
    private val mk = MMKV.defaultMMKV()

    protected fun getLocalStorage(): MMKV = mk

    protected fun getUserInfo(res: (UserInfo) -> Unit) {
        // Cached user info is used first; otherwise it is fetched only when a client_token is
        // stored, and with neither, res is never called.
        val info = mk.decodeParcelable("user_info",UserInfo::class.java)
        if(info!=null) {
            res(info)
        }else if(getLocalStorage().decodeString("client_token")!=null){
             DataManager.getUserInfo {
                res(it)
            }
        }
    }
}
