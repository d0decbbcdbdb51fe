/*
 * Requests a phone code for one number and passes the Boolean reply from the server to the
 * caller's callback.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider

internal class PhoneCodeRequest(private val phone: String, private val result: (Boolean) -> Unit) :
        () -> Unit {
    override fun invoke() {
        // Errors go to PhoneCodeFailure, which ignores them, so result runs only when a Boolean
        // arrives.
        BaseLoader.getPhoneCode(phone)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(PhoneCodeSuccess(result), PhoneCodeFailure)
    }
}
