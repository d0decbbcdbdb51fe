/*
 * Requests a Token by passing activity and authCode to BaseLoader.getTokenByWechat, runs the
 * stream through handleResult and the shared schedulers, and gives each emitted Token to result.
 */
package com.selmevex.tools.picfix.controller

import android.app.Activity
import com.selmevex.tools.picfix.bean.Token
import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider
import io.reactivex.functions.Consumer

internal class WechatTokenAction(private val activity: Activity, private val authCode: String, private val result: (Token) -> Unit) : () -> Unit {
    override fun invoke() {
        // A failure reaches the empty error Consumer, so result is not called and the caller sees
        // no error.
        BaseLoader.getTokenByWechat(activity, authCode)
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(Consumer { result(it) }, Consumer {})
    }
}
