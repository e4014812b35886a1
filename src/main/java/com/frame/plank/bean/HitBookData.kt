/*
 * Holds a book's name, author and two date strings, and flattens them into a Parcel as four
 * nullable strings.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

data class HitBookData(
    val name:String?,
    val author:String?,
    val update_date:String?,
    val delete_date:String?
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here is the wire order. The creator reads the strings back by position, so adding
     * or reordering a field means changing both methods together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(author)
        out.writeString(update_date)
        out.writeString(delete_date)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HitBookData> = HitBookDataCreator()
    }

    class HitBookDataCreator: Parcelable.Creator<HitBookData> {
        override fun createFromParcel(parcel: Parcel): HitBookData {
            // Arguments are evaluated left to right, so the four reads fill name, author,
            // update_date and delete_date in that order.
            return HitBookData(parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<HitBookData?> {
            return arrayOfNulls(size)
        }

    }
}
