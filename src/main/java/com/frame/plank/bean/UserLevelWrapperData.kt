/*
 * Wraps a list of level records, the current level and a chapters-read value, and moves them
 * through a Parcel by handing each UserLevelData to its own writeToParcel and CREATOR.
 * UserLevelWrapperCreator must read ints and strings in exactly the order the write side emits
 * them, or every later field shifts.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserLevelWrapperData(
    @SerializedName(value = "level_list")
    val list: List<UserLevelData?>? = null,
    val current_level: UserLevelData? = null,
    val chapters_read: String? = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserLevelWrapperData> = UserLevelWrapperCreator()
    }
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable value is preceded by a 0/1 presence flag
        val list = this.list
        if (list == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A non-null list is written as flag 1, then the size, then a flag for each element,
            // followed by its seven strings when the flag is 1. An empty list writes flag 1 and
            // size 0, which reads back as an empty list rather than null.
            out.writeInt(list.size)
            for (data in list) {
                if (data == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    data.writeToParcel(out, flags)
                }
            }
        }
        val current_level = this.current_level
        if (current_level == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            current_level.writeToParcel(out, flags)
        }
        out.writeString(chapters_read)
    }
    
    override fun describeContents(): Int {
        return 0
    }
    
    class UserLevelWrapperCreator : Parcelable.Creator<UserLevelWrapperData> {
        override fun createFromParcel(parcel: Parcel): UserLevelWrapperData {
            val list: ArrayList<UserLevelData?>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    // The element flag decides whether a UserLevelData is read here; a null entry
                    // keeps its slot, so [a, null] comes back with size 2.
                    list.add(if (parcel.readInt() == 0) null else UserLevelData.CREATOR.createFromParcel(parcel))
                }
            }
            val data = if (parcel.readInt() != 0) UserLevelData.CREATOR.createFromParcel(parcel) else null
            return UserLevelWrapperData(list, data, parcel.readString())
        }
        
        override fun newArray(size: Int): Array<UserLevelWrapperData?> {
            return arrayOfNulls(size)
        }
    }
}
