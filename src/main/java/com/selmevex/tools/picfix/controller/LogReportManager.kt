/*
 * Sends usage events to the server without waiting on them.
 */
package com.selmevex.tools.picfix.controller

import android.os.Build
import com.selmevex.tools.picfix.bean.VLog
import com.selmevex.tools.picfix.bean.Value
import com.selmevex.tools.picfix.config.Config

/**
 * Behaviour log: each report goes to the server (log/add) with the user, the kind and the name.
 */
object LogReportManager {
    /** behavior_type is the position in this list, from 1. */
    enum class LogType { AD, TASK, MEMBER, PURCHASED, SHARE, CLICK, CUSTOMER_SERVICE }

    fun logReport(name: String, type: LogType) {
        val log = VLog(
            if (Config.USER_ID == 0) null else Config.USER_ID,
            type.ordinal + 1,
            "Android " + Build.VERSION.RELEASE,
            Value(name, type.name.lowercase())
        )
        // The empty lambda ignores the server's answer, so a failed report is dropped silently.
        DataManager.addLog(log) {}
    }
}
