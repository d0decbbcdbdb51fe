/*
 * Listener delivering a chosen file path on success, or a cancellation.
 */
package com.selmevex.tools.picfix.callback

interface FileDialogCallback {

    fun onSuccess(path: String)
    fun onCancel()

}
