/*
 * Forwards to android.util.Log; the one-argument forms use the "picfix" tag.
 */
package com.selmevex.tools.picfix.utils

import android.util.Log

/**
 * The app's log, under one tag.
 */
object JLog {
    private const val TAG = "picfix"

    /**
     * JvmStatic lets Java call these as static methods on JLog.
     */
    @JvmStatic
    fun i(msg: String) = i(TAG, msg)
    @JvmStatic
    fun d(msg: String) = d(TAG, msg)
    @JvmStatic
    fun e(msg: String) = e(TAG, msg)
    @JvmStatic
    fun i(tag: String, msg: String) { Log.i(tag, msg) }
    @JvmStatic
    fun d(tag: String, msg: String) { Log.d(tag, msg) }
    @JvmStatic
    fun e(tag: String, msg: String) { Log.e(tag, msg) }
}
