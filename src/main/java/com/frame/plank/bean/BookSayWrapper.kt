/*
 * Maps a response's "says_list" array to a list of posts. It parcels that list as a presence flag,
 * then a size, then each item in turn.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BookSayWrapper(
    @SerializedName("says_list")
    val list: List<BookSayItemData>? = null,//说列表
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { flag ->
            if (flag != 0) {
                // Builds size items by calling the item creator once per slot, in the order
                // writeToParcel wrote them.
                MutableList(parcel.readInt()) {
                    BookSayItemData.CREATOR.createFromParcel(parcel)
                }
            } else null

        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        list?.let {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                it.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion itself is the creator. Naming it CREATOR gives Android the static CREATOR
     * field that it looks up.
     */
    companion object CREATOR : Parcelable.Creator<BookSayWrapper> {
        override fun createFromParcel(parcel: Parcel): BookSayWrapper {
            return BookSayWrapper(parcel)
        }

        override fun newArray(size: Int): Array<BookSayWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
