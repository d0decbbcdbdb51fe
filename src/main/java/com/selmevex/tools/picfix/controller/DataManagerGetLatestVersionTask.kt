/*
 * Asks the server for the latest version, sending 2 and the installed version name, and reports
 * the answer through a single result callback.
 */
package com.selmevex.tools.picfix.controller

import android.content.Context
import com.selmevex.tools.picfix.bean.Version
import com.selmevex.tools.picfix.http.loader.BaseLoader
import com.selmevex.tools.picfix.http.response.ResponseTransformer
import com.selmevex.tools.picfix.http.schedulers.SchedulerProvider
import com.selmevex.tools.picfix.utils.AppUtil

internal inline fun DataManagerGetLatestVersionTask(context: Context, crossinline result: (Version?) -> Unit) {
    val version = AppUtil.getPackageVersionName(context, context.packageName)
    // A blank version name skips the request entirely, so result is never called; callers must not
    // wait on it.
    if (version.isNotBlank()) {
        // Both outcomes end in result: success passes the version, failure passes null.
        BaseLoader.getVersion(2, version)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe({ DataManagerGetLatestVersionSuccessHandler(result, it) }, { DataManagerGetLatestVersionErrorHandler(result, it) })
    }
}
