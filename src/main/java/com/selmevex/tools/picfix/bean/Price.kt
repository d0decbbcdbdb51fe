/*
 * Holds one priced record of fourteen fields and makes it Parcelable for passing between Android
 * components. Parcel data carries no field names, so writeToParcel and createFromParcel must
 * handle the fields in the same order and with the same types.
 */
package com.selmevex.tools.picfix.bean

import android.os.Parcel
import android.os.Parcelable

data class Price(
    var id: Int,
    var server_name: String,
    var server_type: String,
    var server_code: String,
    var server_price: String,
    var sale_price: String,
    var desc: String,
    var sort: Int,
    var createtime: Long,
    var updatetime: Long,
    var is_del: Int,
    var productId:Int,
    var expire_type:String,
    var server_times: Int
) : Parcelable {


    /**
     * The write order here is the wire format: adding or moving a field needs the matching change
     * in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(server_name)
        out.writeString(server_type)
        out.writeString(server_code)
        out.writeString(server_price)
        out.writeString(sale_price)
        out.writeString(desc)
        out.writeInt(sort)
        out.writeLong(createtime)
        out.writeLong(updatetime)
        out.writeInt(is_del)
        out.writeInt(productId)
        out.writeString(expire_type)
        out.writeInt(server_times)

    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
       return 0
    }

    /**
     * Named CREATOR so the generated static field has the name that Parcel looks up.
     */
    companion object CREATOR : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel): Price {

            val id = parcel.readInt()
            // The !! throws if the parcel holds a null string here. That can only happen if the
            // parcel was not written by writeToParcel, because every String field is non-null.
            val server_name = parcel.readString()!!
            val server_type = parcel.readString()!!
            val server_code = parcel.readString()!!
            val server_price = parcel.readString()!!
            val sale_price = parcel.readString()!!
            val desc = parcel.readString()!!
            val sort = parcel.readInt()
            val createtime = parcel.readLong()
            val updatetime = parcel.readLong()
            val is_del = parcel.readInt()
            val productId = parcel.readInt()
            val expireType = parcel.readString()!!
            val serverTimes = parcel.readInt()
            return Price(id,server_name,server_type,server_code, server_price, sale_price, desc, sort, createtime, updatetime, is_del,productId,expireType,serverTimes)
        }

        override fun newArray(size: Int): Array<Price?> {
            return arrayOfNulls(size)
        }
    }
}
