/*
 * Wraps one OutPut and parcels by delegation, writing nothing of its own. A Result parcel is
 * therefore the same as an OutPut parcel and reads back through OutPut.CREATOR.
 */
package com.selmevex.tools.picfix.bean

import android.os.Parcel
import android.os.Parcelable

class Result(var callback_data:OutPut) :Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        callback_data.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<Result> {
        override fun createFromParcel(parcel: Parcel): Result {

            return Result(OutPut.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Result?> {
            return arrayOfNulls(size)
        }
    }

}
