package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.bean.Feedback
import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider

/**
 * Each invoke submits the feedback again; result gets true on success, false through
 * FeedbackOnError on a failure.
 */
internal class FeedbackRequest(private val feedback: Feedback, private val result: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        BaseLoader.feedback(feedback)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(FeedbackOnSuccess(result), FeedbackOnError(result))
    }
}
