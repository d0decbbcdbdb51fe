/*
 * Supplies a per-device identifier string.
 */
package com.selmevex.tools.picfix.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

object DeviceUtil {
    /** The device's ANDROID_ID as a UUID, or a random one where there is none. */
    @SuppressLint("HardwareIds")
    fun getUUID(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // nameUUIDFromBytes is deterministic, so one ANDROID_ID always gives the same UUID; the
        // random fallback differs on every call.
        return if (androidId.isNullOrEmpty()) UUID.randomUUID().toString()
        else UUID.nameUUIDFromBytes(androidId.toByteArray()).toString()
    }
}
