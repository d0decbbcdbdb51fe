/*
 * Initialises MMKV once per process, before any activity or service starts, so any of them can
 * read stored values.
 */
package com.selmevex.tools.picfix

import android.app.Application
import com.tencent.mmkv.MMKV

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
    }
}
