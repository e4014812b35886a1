/*
 * Holds the list parsed from the JSON key news_list and carries it through an Android Parcel. The
 * writer emits a presence flag, a count and then each UserZanData. The reader uses the flag and
 * count to rebuild the same list.
 */
package com.frame.mine.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserZanWrapper(
    @SerializedName("news_list")
    val list: List<UserZanData>? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing only 0 marks a null list, so no count follows it.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { innerItem -> innerItem.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserZanWrapper> {
        override fun createFromParcel(parcel: Parcel): UserZanWrapper {
            return UserZanWrapper(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The list is built with the read count, and the initializer consumes one
                    // UserZanData per index in order.
                    MutableList<UserZanData>(parcel.readInt()) {
                        UserZanData.CREATOR.createFromParcel(parcel)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<UserZanWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
