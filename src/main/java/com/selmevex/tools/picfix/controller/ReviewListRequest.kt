/*
 * Fetches the review list and gives it to the caller's callback. It takes no parameters.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.Review
import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider

internal class ReviewListRequest(private val result: (List<Review>) -> Unit) : () -> Unit {
    override fun invoke() {
        // Any error goes to ReviewListFailure and is dropped, so the UI keeps whatever it showed
        // before.
        BaseLoader.getReviewList()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(ReviewListSuccess(result), ReviewListFailure)
    }
}
