package com.selmevex.tools.picfix.view.fragment

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.selmevex.tools.picfix.utils.PermissionResult

/**
 * Headless permission helper: callers pass permission names to requestPermissions and observe
 * liveData for one PermissionResult per call.
 */
class FLive : Fragment() {

    /**
     * A fresh instance is created on every requestPermissions call, so observers must attach to
     * the instance made by that call; reading it before the first call throws.
     */
    lateinit var liveData: MutableLiveData<PermissionResult>
    private val PERMISSIONS_REQUEST_CODE = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeping the instance across configuration changes lets liveData and a pending request
        // survive rotation.
        retainInstance = true
    }

    fun requestPermissions(permissions: Array<String>) {
        liveData = MutableLiveData()
        val permissionsMustRequest = ArrayList<String>()
        for (permission in permissions) {
            // Below Android M nothing is added, so the list stays empty and Grant is posted at
            // once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val activity = activity
                // A detached fragment (null activity) counts as not granted, so the permission is
                // requested anyway.
                if (!(activity != null && activity.checkSelfPermission(
                        permission
                    ) == PackageManager.PERMISSION_GRANTED)
                ) {
                    permissionsMustRequest.add(permission)
                }
            }
        }
        if (permissionsMustRequest.isEmpty()) {
            // The value is set synchronously, but LiveData replays it to an observer that attaches
            // afterwards.
            liveData.value = PermissionResult.Grant
        } else {
            // The fragment's own requestPermissions sends the answer to onRequestPermissionsResult
            // below, tagged with this code.
            requestPermissions(
                permissionsMustRequest.toTypedArray<String>(),
                PERMISSIONS_REQUEST_CODE
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Results for any other request code are ignored and liveData stays unchanged.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            val deniedPermissions = ArrayList<String>()
            val rationaleShouldShowPermissions = ArrayList<String>()
            for (i in grantResults.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // A denied permission that may still be explained goes to the rationale list;
                    // a denial where the system says not to show a rationale goes to the denied
                    // list.
                    if (shouldShowRequestPermissionRationale(permissions[i])) {
                        rationaleShouldShowPermissions.add(permissions[i])
                    } else {
                        deniedPermissions.add(permissions[i])
                    }
                }
            }
            // An empty grantResults array also reaches this branch, so it is reported as Grant.
            if (deniedPermissions.isEmpty() && rationaleShouldShowPermissions.isEmpty()) {
                liveData.value = PermissionResult.Grant
            } else {
                // Rationale takes precedence: with one rationale-able and one blocked permission,
                // only Rationale is posted and the blocked name is not reported.
                if (rationaleShouldShowPermissions.isNotEmpty()) {
                    liveData.value = PermissionResult.Rationale(
                        rationaleShouldShowPermissions.toTypedArray<String>()
                    )
                } else if (deniedPermissions.isNotEmpty()) {
                    liveData.value = PermissionResult.Deny(
                        deniedPermissions.toTypedArray<String>()
                    )
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // These overrides only forward lifecycle and visibility events to the analytics helper
        // after the superclass call.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
