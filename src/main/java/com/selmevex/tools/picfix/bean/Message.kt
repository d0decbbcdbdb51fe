/*
 * Mutable message record made Parcelable by hand: writeToParcel writes four strings then the flag,
 * and Creator reads them back in exactly that order, so both sides must change together.
 */
package com.selmevex.tools.picfix.bean

import android.os.Parcel
import android.os.Parcelable

data class Message(
    var id: String,
    var title: String,
    var content: String,
    var created_at: String,
    var is_read: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(created_at)
        // The Boolean goes as 1 or 0, and reading treats any nonzero value as true.
        parcel.writeInt(if (is_read) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message {
            // Each !! throws if a null string was read, which cannot happen for parcels written
            // above since every field is non-null.
            return Message(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Message> = Creator()
    }

}
