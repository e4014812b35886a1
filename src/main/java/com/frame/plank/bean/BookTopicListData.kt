/*
 * Holds an optional list of topics from the "topic_list" JSON field and carries it through a
 * Parcel. Both directions use one layout: a presence int and, when the list is present, a count
 * followed by each topic's fields, so a null list and an empty list stay distinct after a round
 * trip.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BookTopicListData(@SerializedName("topic_list") val topicList: List<BookTopicData>? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only 0; an empty list writes 1 then 0 and reads back as an empty
        // list, not null.
        if (topicList == null)
            parcel.writeInt(0)
        else {
            // Presence flag, then size, then each topic written in place
            parcel.writeInt(1)
            parcel.writeInt(topicList.size)
            for (topic in topicList) {
                topic.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookTopicListData> =
            object : Parcelable.Creator<BookTopicListData> {
                override fun createFromParcel(parcel: Parcel): BookTopicListData {
                    val mList: ArrayList<BookTopicData>?
                    if (parcel.readInt() == 0) {
                        mList = null
                    } else {
                        val size = parcel.readInt()
                        mList = ArrayList(size)
                        for (index in 0 until size) {
                            // Each topic comes from BookTopicData's CREATOR, which reads the
                            // eleven strings that topic's writeToParcel wrote.
                            mList.add(BookTopicData.CREATOR.createFromParcel(parcel))
                        }
                    }
                    return BookTopicListData(mList)
                }

                override fun newArray(size: Int): Array<BookTopicListData?> = arrayOfNulls(size)
            }
    }
}
