/*
 * Wraps the suggestion words that Gson reads from the "word_list" key, and turns each word into a
 * BookSearchThinkData row for a multi-type adapter. Parceling writes only the list, and CREATOR
 * rebuilds the object from that list.
 */
package com.frame.book.page.search.provider

import android.os.Parcel
import android.os.Parcelable
import com.dorvilin.ui.adapter.multi.Items
import com.google.gson.annotations.SerializedName

class BookLikeWordData(@SerializedName(value = "word_list") val list: List<String>?) : Parcelable {

    /**
     * Treats a null list and an empty one alike, so callers need only this one check.
     */
    fun isEmpty(): Boolean {
        return null == list || list.isEmpty()
    }

    fun getItems(): Items {
        val items = Items()
        // A null list gives an empty Items.
        list?.forEach {
            items.add(BookSearchThinkData(it))
        }
        return items
    }


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(list)
    }

    class BookLikeWordDataCreator : Parcelable.Creator<BookLikeWordData> {
        override fun createFromParcel(source: Parcel): BookLikeWordData {
            val bookLikeWordData = BookLikeWordData(source.createStringArrayList())
            return bookLikeWordData
        }

        override fun newArray(size: Int) = arrayOfNulls<BookLikeWordData>(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookLikeWordData> = BookLikeWordDataCreator()
    }

}
