/*
 * Fetches the service list for this app's channel and passes the list to the caller. A failure is
 * ignored, so the callback runs only on success.
 */
package com.selmevex.tools.picfix.controller

import android.app.Activity
import com.selmevex.tools.picfix.bean.Server
import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider
import com.selmevex.tools.picfix.utils.AppUtil

/**
 * 获取服务列表
 */
internal class ProductListRequest(private val activity: Activity, private val result: (List<Server>) -> Unit) : () -> Unit {
    override fun invoke() {
        // The first argument is fixed at 2, and the channel is read from the stored Activity each
        // time invoke runs.
        BaseLoader.getProductList(2, AppUtil.getChannel(activity))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(ProductListSuccess(result), ProductListFailure)
    }

}
