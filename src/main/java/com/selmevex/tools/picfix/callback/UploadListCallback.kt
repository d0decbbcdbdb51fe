/*
 * Reports the end of an upload that covers several files at once.
 */
package com.selmevex.tools.picfix.callback

/**
 * Success delivers all paths together as one list, not one at a time.
 */
interface UploadListCallback {

    fun onSuccess(pathList: List<String>)

    fun onFailed(msg: String)

}
