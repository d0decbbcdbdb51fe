/*
 * Holds a code, a message and an optional task id, plus an optional Result. It parcels the three
 * basic fields in order, then the Result behind a presence flag.
 */
package com.selmevex.tools.picfix.bean

import android.os.Parcel
import android.os.Parcelable

data class TaskInfo(var code: Int,
                    var message: String,
                    var taskid: String?,
                    var data: Result?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        dest.writeInt(code)
        dest.writeString(message)
        dest.writeString(taskid)

        // A leading int flag marks whether a Result is present. 0 means nothing follows. 1 means
        // the Result's own fields are written inline right after the flag.
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data!!.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<TaskInfo> {
        override fun createFromParcel(source: Parcel): TaskInfo = TaskInfo(
                source.readInt(),
                source.readString()!!,
                source.readString(),
                source.readInt().run {
                    // Any nonzero flag makes the reader pass the same parcel to Result.CREATOR, so
                    // Result's writer and reader must agree, or any later reads shift.
                    if (this == 0) {
                        null
                    } else {
                        Result.CREATOR.createFromParcel(source)
                    }
                }
        )

        override fun newArray(size: Int): Array<TaskInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskInfo> = TaskInfo.Creator()
    }
}
