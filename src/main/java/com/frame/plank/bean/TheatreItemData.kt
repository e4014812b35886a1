/*
 * Carries one item's display fields plus a list of BookSayUserData through a Parcel in a fixed
 * order: five strings, a count and that many nested entries, then four strings. CREATOR reads in
 * exactly the same order, so any added or reordered field has to change in both methods.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

data class TheatreItemData(
    val id:String="",
    val image:String="",
    val name:String="",
    val sub_name:String="",
    val intro:String="",
    val  last_three_user_info:List<BookSayUserData> = emptyList(),
    val post_user_num:String="",
    val fav_user_num:String="",
    val read_num:String="",
    val last_post_time:String=""
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(image)
            writeString(name)
            writeString(sub_name)
            writeString(intro)
            // The count prefix tells the reader how many nested entries to read before reaching
            // post_user_num.
            writeInt(last_three_user_info.size)
            last_three_user_info.forEach {
                it.writeToParcel(this,flags)
            }
            writeString(post_user_num)
            writeString(fav_user_num)
            writeString(read_num)
            writeString(last_post_time)
        }
    }

    companion object CREATOR:Parcelable.Creator<TheatreItemData>{
        override fun createFromParcel(parcel: Parcel): TheatreItemData {
            return TheatreItemData(
                id = parcel.readString()!!,
                image = parcel.readString()!!,
                name = parcel.readString()!!,
                sub_name = parcel.readString()!!,
                intro = parcel.readString()!!,
                last_three_user_info = (1..parcel.readInt()).map {
                    BookSayUserData.CREATOR.createFromParcel(parcel)
                },
                post_user_num = parcel.readString()!!,
                fav_user_num = parcel.readString()!!,
                read_num = parcel.readString()!!,
                last_post_time = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TheatreItemData?> {
            return arrayOfNulls(size)
        }

    }

}
