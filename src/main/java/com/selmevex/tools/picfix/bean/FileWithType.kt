/*
 * Mutable data class used both as a Room table row and as a Parcelable, with the parcel code
 * written by hand.
 */
package com.selmevex.tools.picfix.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room maps this class to a table keyed by path, so two rows cannot share the same path.
 */
@Entity
data class FileWithType(@PrimaryKey var path:String,var name:String,var date:Long,var type:String):Parcelable{

    /**
     * The write order is path, name, date, type; createFromParcel must read in exactly this order
     * or values shift between fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
        out.writeString(name)
        out.writeLong(date)
        out.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileWithType> = Creator()
    }

    class Creator : Parcelable.Creator<FileWithType> {
        override fun createFromParcel(parcel: Parcel): FileWithType {
            return FileWithType(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FileWithType?> {
            return arrayOfNulls(size)
        }
    }
}
