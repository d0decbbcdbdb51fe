/*
 * Carries a user's id, nickname, avatar, state and times as a mutable record that can be packed
 * into an Android Parcel and rebuilt from one. writeToParcel and CREATOR.createFromParcel have to
 * walk the fields in the same order, or every later read picks up the wrong value.
 */
package com.selmevex.tools.picfix.bean

import android.os.Parcel
import android.os.Parcelable

data class UserInfo(
        var id: Int,
        var nickname: String,
        var avatar: String,
        var state: Int,
        var times: Int
) :
        Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(id)
        p.writeString(nickname)
        p.writeString(avatar)
        p.writeInt(state)
        p.writeInt(times)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(p: Parcel): UserInfo {
                // Reads back in the exact order writeToParcel wrote: int, string, string, int,
                // int. A null string read for nickname or avatar throws because of the non-null
                // assertion.
                return UserInfo(
                        p.readInt(),
                        p.readString()!!,
                        p.readString()!!,
                        p.readInt(),
                        p.readInt()
                )
            }

            override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
        }
    }
}
