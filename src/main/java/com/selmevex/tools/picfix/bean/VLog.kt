/*
 * Bundles an optional uid, a behavior type, an OS string and a nested Value so the whole record
 * can travel as one Parcel. The nested Value is written in place by its own writeToParcel and read
 * back at the same position through Value.CREATOR.
 */
package com.selmevex.tools.picfix.bean

import android.os.Parcel
import android.os.Parcelable

data class VLog constructor(
        var uid: Int? = null,
        var behavior_type: Int,
        var os: String,
        var value: Value
) :
        Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p: Parcel, flags: Int) {
        // A presence flag precedes the nullable uid
        val uid = uid
        // A null uid writes only the flag 0, which is one int. A uid of 7 writes 1 and then 7,
        // which is two ints.
        if (uid == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            p.writeInt(uid)
        }
        p.writeInt(behavior_type)
        p.writeString(os)
        value.writeToParcel(p, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VLog> = object : Parcelable.Creator<VLog> {
            override fun createFromParcel(p: Parcel): VLog {
                // The first readInt is the presence flag, and a second int is read as uid only
                // when that flag is non-zero, so later reads stay aligned.
                return VLog(
                        if (p.readInt() == 0) null else p.readInt(),
                        p.readInt(),
                        p.readString()!!,
                        Value.CREATOR.createFromParcel(p)
                )
            }

            override fun newArray(size: Int): Array<VLog?> = arrayOfNulls(size)
        }
    }
}
