/*
 * Carries a section type and its list of words for the search-history view, and can be parceled.
 * writeToParcel writes the type and then the list, and createFromParcel must read them back in
 * that same order.
 */
package com.frame.book.page.search.provider

import android.os.Parcel
import android.os.Parcelable

/**
 * 搜索历史
 */
class SearchHistoryData(
    val type: Int,
    val list: MutableList<String> = ArrayList()
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeStringList(list)
    }

    class SearchHistoryDataCreator : Parcelable.Creator<SearchHistoryData> {
        override fun createFromParcel(source: Parcel): SearchHistoryData {
            return SearchHistoryData(source.readInt(), source.createStringArrayList())
        }

        override fun newArray(size: Int) = arrayOfNulls<SearchHistoryData>(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchHistoryData> = SearchHistoryDataCreator()
    }

}
