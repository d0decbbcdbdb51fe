/*
 * Carries a response code, a message and an optional task id, and parcels them as int, string,
 * string in that order.
 */
package com.selmevex.tools.picfix.bean

import android.os.Parcel
import android.os.Parcelable

data class Task(var code: Int,
                var message: String,
                var taskid: String?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        dest.writeInt(code)
        dest.writeString(message)
        dest.writeString(taskid)
    }

    class Creator : Parcelable.Creator<Task> {
        /**
         * message is read with !!, so a null in that slot throws. taskid is read as nullable and
         * can round-trip as null.
         */
        override fun createFromParcel(source: Parcel): Task = Task(
                source.readInt(),
                source.readString()!!,
                source.readString()
        )

        override fun newArray(size: Int): Array<Task?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Task> = Task.Creator()
    }
}
