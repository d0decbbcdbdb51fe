/*
 * Lazily created process-wide singleton, reached only through get(), offering a reward-video ad
 * entry point that takes an activity and a success lambda.
 */
package com.selmevex.tools.picfix.controller

import android.annotation.SuppressLint
import android.app.Activity

class AdManager private constructor() {
    companion object {

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: AdManager? = null

        fun get(): AdManager {
            // Checked again inside the lock so that concurrent first calls create only one
            // instance.
            if (instance == null) {
                synchronized(AdManager::class) {
                    if (instance == null) {
                        instance = AdManager()
                    }
                }
            }
            return instance!!
        }
    }


    fun loadRewardVideoAd(activity: Activity, success: () -> Unit) {
    }


}
