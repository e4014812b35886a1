/*
 * Holds a list of book store groups read from the "group_list" JSON field and carries it through
 * an Android Parcel. writeToParcel and CREATOR share one layout: a count, then each group's own
 * parcel data back to back, read in the same order.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BookStoreGroupWrapper(
    @SerializedName("group_list")
    val list: List<BookStoreGroupData> = ArrayList(),
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each group written in place
        parcel.writeInt(list.size)
        for (group in list) {
            group.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookStoreGroupWrapper> =
            object : Parcelable.Creator<BookStoreGroupWrapper> {
                override fun createFromParcel(parcel: Parcel): BookStoreGroupWrapper {
                    val size = parcel.readInt()
                    val mList = ArrayList<BookStoreGroupData>(size)
                    for (index in 0 until size) {
                        // Each group is rebuilt by its own CREATOR from the current parcel
                        // position, so that creator must consume exactly what one group's
                        // writeToParcel wrote, or every later group is misread.
                        mList.add(BookStoreGroupData.CREATOR.createFromParcel(parcel))
                    }
                    return BookStoreGroupWrapper(mList)
                }

                override fun newArray(size: Int): Array<BookStoreGroupWrapper?> = arrayOfNulls(size)
            }
    }
}
