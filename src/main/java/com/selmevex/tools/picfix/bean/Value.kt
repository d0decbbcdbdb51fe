/*
 * Holds an optional action and value string pair that can be parceled by itself and is also
 * written inline inside VLog's parcel.
 */
package com.selmevex.tools.picfix.bean

import android.os.Parcel
import android.os.Parcelable

data class Value(
        var action: String? = null,
        var value: String? = null
) :
        Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(action)
        p.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Value> = object : Parcelable.Creator<Value> {
            override fun createFromParcel(p: Parcel): Value {
                // Both strings may come back null, which fits the nullable fields. Arguments are
                // evaluated left to right, so action is read first.
                return Value(p.readString(), p.readString())
            }

            override fun newArray(size: Int): Array<Value?> = arrayOfNulls(size)
        }
    }
}
