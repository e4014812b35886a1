/*
 * Wraps a list of BookSayItemData and parcels it as an Int count followed by each entry's own
 * fields. CREATOR reads the count and then builds that many entries in order.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class TheatrePostList(
    val says_list:List<BookSayItemData> = ArrayList()
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(says_list.size)
            says_list.forEach {
                it.writeToParcel(this,flags)
            }
        }
    }

    companion object CREATOR:Parcelable.Creator<TheatrePostList>{
        override fun createFromParcel(parcel: Parcel): TheatrePostList {
            return TheatrePostList(
                says_list = (1..parcel.readInt()).map {
                    BookSayItemData.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<TheatrePostList?> {
            return arrayOfNulls(size)
        }

    }

}
