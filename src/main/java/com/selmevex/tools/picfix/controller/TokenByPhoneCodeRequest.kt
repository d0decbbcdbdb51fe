/*
 * Logs in with a phone number and a received code and hands the Token to the caller. A failed
 * login never calls back.
 */
package com.selmevex.tools.picfix.controller

import android.content.Context
import com.selmevex.tools.picfix.bean.Token
import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider

internal class TokenByPhoneCodeRequest(private val context: Context, private val phone: String, private val code: String, private val result: (Token) -> Unit) :
        () -> Unit {
    override fun invoke() {
        // The phone and code are sent exactly as given, so callers must validate or trim them
        // before they build this request.
        BaseLoader.getTokenByPhoneCode(context, phone, code)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(TokenByPhoneCodeSuccess(result), TokenByPhoneCodeFailure)
    }
}
