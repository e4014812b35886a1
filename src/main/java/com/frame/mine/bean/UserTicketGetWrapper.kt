/*
 * Holds the list parsed from the JSON key ticket_list and carries it through an Android Parcel.
 * The write side emits a presence flag, a count and then each UserTicketGetData. createFromParcel
 * reads them back in the same order, so the two must change together.
 */
package com.frame.mine.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserTicketGetWrapper(
    @SerializedName("ticket_list")
    val list: List<UserTicketGetData>? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A lone 0 means null. A non-null empty list is written as 1 then 0 and is read back as an
        // empty list.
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

    companion object CREATOR : Parcelable.Creator<UserTicketGetWrapper> {
        override fun createFromParcel(parcel: Parcel): UserTicketGetWrapper {
            return UserTicketGetWrapper(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The count sets the size, and the initializer calls the item creator once per
                    // index. With three items, it reads three records in turn.
                    MutableList<UserTicketGetData>(parcel.readInt()) {
                        UserTicketGetData.CREATOR.createFromParcel(parcel)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<UserTicketGetWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
