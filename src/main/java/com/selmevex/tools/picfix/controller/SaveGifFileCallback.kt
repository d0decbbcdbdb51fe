/*
 * A FileCallback that ignores both the copied path and any failure message.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.callback.FileCallback

class SaveGifFileCallback internal constructor() : FileCallback {
    override fun onSuccess(path: String) {}
    override fun onFailed(message: String) {}
}
