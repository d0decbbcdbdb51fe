/*
 * Mutable data class carrying four enhancement settings, made Parcelable by hand so it can cross
 * Android component boundaries.
 */
package com.selmevex.tools.picfix.bean

import android.os.Parcel
import android.os.Parcelable

data class EnhanceParam(var bg_scale:Int,var face_sigma:Float,var image_url:String,var use_face:Int):Parcelable {

    /**
     * Fields are written in constructor order; createFromParcel reads them back in the same order,
     * so reordering either side corrupts every field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(bg_scale)
        out.writeFloat(face_sigma)
        out.writeString(image_url)
        out.writeInt(use_face)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object
    {
        // @JvmField exposes CREATOR as a static Java field, which is how Android's Parcel looks up
        // the creator.
        @JvmField
        val CREATOR: Parcelable.Creator<EnhanceParam> = Creator()
    }

    class Creator : Parcelable.Creator<EnhanceParam> {
        override fun createFromParcel(parcel: Parcel): EnhanceParam {
            return EnhanceParam(
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<EnhanceParam?> {
            return arrayOfNulls(size)
        }
    }
}
