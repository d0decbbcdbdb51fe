/*
 * Holds one server entry with its price, trial and discount fields, and converts it to and from an
 * Android Parcel. writeToParcel writes every property in constructor order, and the nested Creator
 * reads them back in that same order. The Android framework finds that Creator through the static
 * CREATOR field.
 */
package com.selmevex.tools.picfix.bean

import android.os.Parcel
import android.os.Parcelable

data class Server(val code: String,
                  val count: Int,
                  val id: Int,
                  val is_hot: Boolean,
                  val name: String,
                  val period_type: Int,
                  val price: String,
                  val origin_price: String,
                  val type: Int,
                  val can_try: Boolean,
                  val try_price: String,
                  val try_days: Int,
                  var first_buy_discount: Float,
                  var quantity: Int = 0) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order is the wire format. createFromParcel reads values in exactly this sequence,
     * so adding, removing or reordering a field here needs the same change there, or every later
     * value comes from the wrong slot.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        writeInt(count)
        writeInt(id)
        // Booleans are written as the ints 1 or 0, and the reader treats any nonzero int as true.
        writeInt((if (is_hot) 1 else 0))
        writeString(name)
        writeInt(period_type)
        writeString(price)
        writeString(origin_price)
        writeInt(type)
        writeInt((if (can_try) 1 else 0))
        writeString(try_price)
        writeInt(try_days)
        writeFloat(first_buy_discount)
        writeInt(quantity)
    }

    class Creator : Parcelable.Creator<Server> {
        override fun createFromParcel(source: Parcel): Server = Server(
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readInt() != 0,
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readInt() != 0,
                source.readString()!!,
                source.readInt(),
                source.readFloat(),
                source.readInt()
        )

        override fun newArray(size: Int): Array<Server?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Server> = Server.Creator()
    }
}
