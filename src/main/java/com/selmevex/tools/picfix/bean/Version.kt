/*
 * Describes a version entry as a description, a download URL, a force flag and a version string.
 * It can be parceled, and reads must mirror the write order.
 */
package com.selmevex.tools.picfix.bean

import android.os.Parcel
import android.os.Parcelable

data class Version(
        val desc: String,
        val download_url: String,
        val is_force: Boolean,
        val version: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(desc)
        p.writeString(download_url)
        // is_force is stored as an int, 1 for true and 0 for false. createFromParcel treats any
        // non-zero int as true.
        p.writeInt(if (is_force) 1 else 0)
        p.writeString(version)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Version> = object : Parcelable.Creator<Version> {
            override fun createFromParcel(p: Parcel): Version {
                // The three strings use non-null assertions, so a null string in the parcel throws
                // instead of building a Version.
                return Version(
                        p.readString()!!,
                        p.readString()!!,
                        p.readInt() != 0,
                        p.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Version?> = arrayOfNulls(size)
        }
    }
}
