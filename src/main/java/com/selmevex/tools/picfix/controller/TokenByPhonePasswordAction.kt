/*
 * Requests a Token by phone and password through BaseLoader.getTokenByPassword, passes the stream
 * through ResponseTransformer.handleResult and the shared SchedulerProvider setup, then calls
 * result with each emitted Token.
 */
package com.selmevex.tools.picfix.controller

import android.content.Context
import com.selmevex.tools.picfix.bean.Token
import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider
import io.reactivex.functions.Consumer

internal class TokenByPhonePasswordAction(private val context: Context, private val phone: String, private val pwd: String, private val result: (Token) -> Unit) : () -> Unit {
    override fun invoke() {
        // Errors reaching the subscriber go to the empty second Consumer, so result is not called
        // on failure and the caller gets no signal.
        BaseLoader.getTokenByPassword(context, phone, pwd)
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(Consumer { result(it) }, Consumer {})
    }
}
