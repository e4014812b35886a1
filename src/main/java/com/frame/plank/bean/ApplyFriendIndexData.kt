/*
 * Holds a friend-request count and an optional request record, and turns the count into a badge
 * label. In a Parcel it writes the count, then a 0/1 presence marker, then the nested record only
 * when the marker is 1. CREATOR reads the fields back in that same order.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

data class ApplyFriendIndexData(val msg_count: Int = 0, val info: ApplyFriendInfoData? = null) : Parcelable {
    /**
     * Counts above 99 collapse to "99+", so 150 gives "99+" and 99 gives "99".
     */
    fun getMsgCountShow(): String {
        return if (msg_count > 99) {
            "99+"
        } else {
            msg_count.toString()
        }
    }

    fun needShowMsg(): Boolean {
        return msg_count > 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(msg_count)
        val info = info
        if (info == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            info.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApplyFriendIndexData> {
        override fun createFromParcel(parcel: Parcel): ApplyFriendIndexData {
            return ApplyFriendIndexData(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else ApplyFriendInfoData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ApplyFriendIndexData?> {
            return arrayOfNulls(size)
        }
    }
}
