/*
 * Fetches the unread message count from BaseLoader.getUnreadMessageCount and hands the resulting
 * Int to result.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider
import io.reactivex.functions.Consumer

internal class UnreadMessageCountAction(private val result: (Int) -> Unit) : () -> Unit {
    override fun invoke() {
        // Every invoke subscribes anew; errors are dropped by the empty second Consumer, so only
        // successful counts reach result.
        BaseLoader.getUnreadMessageCount()
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(Consumer { result(it) }, Consumer {})
    }
}
