/*
 * Works on a FragmentManager taken from an activity or a fragment, so the helper fragment lives
 * under whichever one is given.
 */
package com.selmevex.tools.picfix.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import com.selmevex.tools.picfix.view.fragment.FLive

/**
 * Asks for runtime permissions through the headless FLive fragment and answers with its LiveData.
 */
class LivePermissions private constructor(private val manager: FragmentManager) {
    constructor(activity: FragmentActivity) : this(activity.supportFragmentManager)
    constructor(fragment: Fragment) : this(fragment.childFragmentManager)

    fun request(vararg permissions: String): LiveData<PermissionResult> = requestArray(arrayOf(*permissions))

    fun requestArray(permissions: Array<String>): LiveData<PermissionResult> {
        // Finding by tag first means repeat requests share one FLive and its LiveData; commitNow
        // attaches a new one before requestPermissions runs and cannot be used after state is
        // saved.
        val live = manager.findFragmentByTag(TAG) as FLive? ?: FLive().also {
            manager.beginTransaction().add(it, TAG).commitNow()
        }
        live.requestPermissions(permissions)
        return live.liveData
    }

    companion object {
        private const val TAG = "permissions"
    }
}
