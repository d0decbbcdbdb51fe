/*
 * Turns a stream of Response envelopes into a stream of their data, applied with compose on each
 * request.
 */
package com.selmevex.tools.picfix.http.response

import android.os.Message
import androidx.core.os.bundleOf
import com.selmevex.tools.picfix.config.Config
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

/**
 * Unwraps the server's envelope: code 200 emits data. A 200 without data (no membership, not paid
 * yet, no update) ends in an error without a message, so the callers that take null get it. Any
 * other code is posted to Config.mHandler (what 65536, with "code" and "message") and ends in an
 * error.
 */
object ResponseTransformer {
    const val SUCCESS = 200

    class ApiException(val code: Int, message: String?) : Exception(message)

    fun <T> handleResult(): ObservableTransformer<Response<T>, T> = ObservableTransformer { upstream ->
        upstream.flatMap { response ->
            val payload = response.data
            // flatMap lets each envelope become either a one-item stream or an error, so a failed
            // call ends the subscriber's stream.
            if (response.code == SUCCESS) {
                if (payload != null) Observable.just(payload) else Observable.error(ApiException(response.code, null))
            } else {
                // With Config.mHandler null nothing is posted, but the stream still fails;
                // Message.obtain takes a message from the pool.
                Config.mHandler?.sendMessage(Message.obtain().apply {
                    what = 65536
                    data = bundleOf("code" to response.code, "message" to response.message)
                })
                Observable.error(ApiException(response.code, response.message))
            }
        }
    }
}
