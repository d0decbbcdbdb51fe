/*
 * Base for view models: coroutine launchers on viewModelScope, cancelled when the model is
 * cleared, plus the default MMKV store and a user lookup that prefers the stored record.
 */
package com.selmevex.tools.picfix.view.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tencent.mmkv.MMKV
import com.selmevex.tools.picfix.bean.UserInfo
import com.selmevex.tools.picfix.controller.DataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    /**
     * Work runs on the IO dispatcher, so any results must reach views through launchMain.
     */
    fun launchIO(block: suspend () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            block()
        }
    }

    fun launchMain(block: suspend () -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            block()
        }
    }

    /**
     * With no dispatcher given, viewModelScope's main-thread default applies.
     */
    fun launch(block: suspend () -> Unit) {
        viewModelScope.launch {
            block()
        }
    }

    protected val localStorage: MMKV
        get() = MMKV.defaultMMKV()

    /**
     * This is the same default store as localStorage, read once at construction for getUserInfo.
     */
    private val kvStore: MMKV = MMKV.defaultMMKV()

    /**
     * Stored "user_info" wins; the token is only read when it is absent. With neither a stored
     * user nor a stored "client_token", res is never called.
     */
    protected fun getUserInfo(res: (UserInfo) -> Unit) {
        val userInfo = kvStore.decodeParcelable("user_info", UserInfo::class.java)
        if (userInfo == null) {
            if (kvStore.decodeString("client_token") != null) {
                DataManager.getUserInfo {
                    res(it)
                }
            }
        } else {
            res(userInfo)
        }
    }
}
