/*
 * Fetches UserInfo through BaseLoader.getUserInfo and calls result with it, keeping no state
 * between invokes.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.UserInfo
import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider
import io.reactivex.functions.Consumer

internal class UserInfoAction(private val result: (UserInfo) -> Unit) : () -> Unit {
    override fun invoke() {
        // Errors reach the empty second Consumer, so a call to result is the only outcome that is
        // ever signalled.
        BaseLoader.getUserInfo()
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(Consumer{result(it)}, Consumer{})
    }
}
