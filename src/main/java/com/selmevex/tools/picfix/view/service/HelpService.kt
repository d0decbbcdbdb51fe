/*
 * Accessibility service whose interrupt callback shows a toast through ToastUtil, while its
 * connect and destroy callbacks just call the base class.
 */
package com.selmevex.tools.picfix.view.service

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent
import com.selmevex.tools.picfix.utils.ToastUtil

class HelpService: AccessibilityService() {
    override fun onServiceConnected() {
        super.onServiceConnected()
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        TODO("Not yet implemented")
    }

    override fun onInterrupt() {
        ToastUtil.show(this, "任务中断")
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
