/*
 * Pairs an optional topic with a favourite flag and parcels them as a presence int, then the
 * topic's fields when present, then the flag. The favourite counts as set only when hadFav equals
 * 1.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BookTopicDetailData(
    @SerializedName("topic_info")
    val topicDetail: BookTopicData? = null,
    @SerializedName("had_fav")
    var hadFav: Int = 0,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 0 marks a missing topic and 1 a present one; CREATOR checks this int before deciding
        // whether to read topic fields.
        if (topicDetail == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            topicDetail.writeToParcel(parcel, flags)
        }
        parcel.writeInt(hadFav)
    }

    fun isFav(): Boolean {
        return hadFav == 1
    }

    fun setFav() {
        hadFav = 1
    }

    fun cancelFav() {
        hadFav = 0
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookTopicDetailData> =
            object : Parcelable.Creator<BookTopicDetailData> {
                override fun createFromParcel(parcel: Parcel): BookTopicDetailData {
                    // Kotlin evaluates these arguments left to right, so the presence int and the
                    // topic are consumed before hadFav is read, matching the write order.
                    return BookTopicDetailData(
                        if (parcel.readInt() == 0) null else BookTopicData.CREATOR.createFromParcel(parcel),
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<BookTopicDetailData?> = arrayOfNulls(size)
            }
    }
}
