/*
 * Describes one bookshelf group: its id, name, count text, an optional highlighted book and an
 * optional list of books. Gson maps these fields from JSON keys, and the class is passed between
 * Android components as a Parcel. The nullable updateBook and bookList are written behind an int
 * presence flag so the reader can tell absent from present. The creator consumes the flags in the
 * same order.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BookStoreGroupData(
    @SerializedName("group_id")
    val groupId: String? = "",

    @SerializedName("group_name")
    val groupName: String? = "",

    @SerializedName("book_count")
    val bookCount: String? = "",

    var updateBook: BookShelfData? = null,

    @SerializedName("book_list")
    val bookList: List<BookShelfData>? = ArrayList()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(groupId)
        out.writeString(groupName)
        out.writeString(bookCount)
        // 0 marks null; 1 is followed by the book's own parcel data, which createFromParcel reads
        // back through BookShelfData.CREATOR.
        if (updateBook == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            updateBook?.writeToParcel(out, flags)
        }
        // A null list writes just 0, while an empty list writes 1 and then a size of 0. The two
        // come back distinct: null stays null, and empty becomes an empty ArrayList.
        if (bookList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(bookList.size)
            val _iterator = bookList.iterator()
            while (_iterator.hasNext()) {
                val _item = _iterator.next()
                _item.writeToParcel(out, flags)
            }
        }
    }

    class BookStoreGroupDataCreator() : Parcelable.Creator<BookStoreGroupData> {

        override fun newArray(size: Int): Array<BookStoreGroupData?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): BookStoreGroupData {
            val _groupId = parcel.readString()
            val _groupName = parcel.readString()
            val _bookCount = parcel.readString()
            val _updateBook = if (parcel.readInt() == 0) null else BookShelfData.CREATOR.createFromParcel(
                parcel
            )
            val _bookList = if (parcel.readInt() == 0) null else {
                val _bookList_size = parcel.readInt()
                val _bookList_tmp = ArrayList<BookShelfData>(_bookList_size)
                var _bookList_i = 0
                while (_bookList_i != _bookList_size) {
                    _bookList_tmp.add(BookShelfData.CREATOR.createFromParcel(parcel))
                    _bookList_i++
                }
                _bookList_tmp
            }
            return BookStoreGroupData(
                _groupId,
                _groupName,
                _bookCount,
                _updateBook,
                _bookList
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookStoreGroupData> = BookStoreGroupDataCreator()
    }
}
