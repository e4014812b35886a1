/*
 * Wraps an optional BookStoreGroupData read from the group_info JSON key. It parcels the group as
 * a presence flag followed by the group's own fields.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BookStoreGroupDetailWrapper(
    @SerializedName("group_info")
    val groupInfo: BookStoreGroupData? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if(groupInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            groupInfo.writeToParcel(out, flags)
        }
    }

    class BookStoreGroupDetailWrapperCreator() : Parcelable.Creator<BookStoreGroupDetailWrapper> {
        /**
         * Reads the flag first: 0 yields a wrapper with a null groupInfo, and any other value
         * hands the rest of the parcel to BookStoreGroupData.CREATOR.
         */
        override fun createFromParcel(parcel: Parcel) =
            BookStoreGroupDetailWrapper(if(parcel.readInt() == 0) null else BookStoreGroupData.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int) = arrayOfNulls<BookStoreGroupDetailWrapper>(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookStoreGroupDetailWrapper> = BookStoreGroupDetailWrapperCreator()
    }
}
