/*
 * Carries a result URL between components inside a Parcel, writing and reading exactly one string.
 */
package com.selmevex.tools.picfix.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Where a finished task's result can be downloaded.
 */
class OutPut(var output_url: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(output_url)
    }

    companion object CREATOR : Parcelable.Creator<OutPut> {
        override fun createFromParcel(parcel: Parcel): OutPut {
            // output_url is a non-null String, so a parcel this class wrote always yields a
            // non-null value here.
            return OutPut(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OutPut?> {
            return arrayOfNulls(size)
        }
    }
}
