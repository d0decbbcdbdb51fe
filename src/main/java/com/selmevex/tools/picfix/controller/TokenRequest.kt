/*
 * Performs a visitor login using the given Activity and delivers the Token to the caller. Failures
 * are ignored.
 */
package com.selmevex.tools.picfix.controller

import android.app.Activity
import com.selmevex.tools.picfix.bean.Token
import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider

/**
 * 游客登录
 */
internal class TokenRequest(private val activity: Activity, private val result: (Token) -> Unit) :
        () -> Unit {
    override fun invoke() {
        // The Activity is held until invoke runs, and TokenFailure ignores errors, so result runs
        // only on success.
        BaseLoader.getTokenByVisit(activity)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(TokenSuccess(result), TokenFailure)
    }
}
