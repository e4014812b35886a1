/*
 * Holds a book group's id and a mutable name, which Gson fills from the JSON key group_name. Both
 * are parceled as strings in the order createFromParcel reads them.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BookGroupInfo(
    val id: String? = "",
    @SerializedName("group_name")
    var groupName: String? = ""
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Either string may be null, and Parcel's writeString and readString carry null through,
        // so no presence marker is needed.
        dest.writeString(groupName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookGroupInfo> {
        override fun createFromParcel(parcel: Parcel): BookGroupInfo {
            return BookGroupInfo(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BookGroupInfo?> {
            return arrayOfNulls(size)
        }
    }
}
