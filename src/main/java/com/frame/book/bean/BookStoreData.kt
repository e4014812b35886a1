/*
 * Bookstore screen state (shelf books, a web-and-local shelf flag and an optional group wrapper)
 * that can travel in a Parcel. writeToParcel and createFromParcel must keep the same field order:
 * list count, each item, flag, wrapper.
 */
package com.frame.book.bean

import android.os.Parcel
import android.os.Parcelable
import com.frame.plank.bean.BookShelfData
import com.frame.plank.bean.BookStoreGroupWrapper

data class BookStoreData(
    var bookShelfList: List<BookShelfData> = arrayListOf(),
    var hasWebAndLocalShelf: Boolean = false,
    var bookGroupWrapper: BookStoreGroupWrapper? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The list size is written first so that createFromParcel knows how many items follow
        out.writeInt(bookShelfList.size)
        bookShelfList.forEach {
            out.writeParcelable(it, flags)
        }
        // The boolean travels as an int, 1 or 0, and the reader treats any non-zero value as true.
        out.writeInt(if (hasWebAndLocalShelf) 1 else 0)
        out.writeParcelable(bookGroupWrapper, flags)
    }

    companion object CREATOR : Parcelable.Creator<BookStoreData> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): BookStoreData {
            // Items are collected as nullable because readParcelable returns a nullable type, and
            // the list is cast to non-null only when it is returned.
            val bookShelfList = ArrayList<BookShelfData?>()
            // With a stored count of 2, this reads two items before moving on to the flag.
            repeat(parcel.readInt()) {
                bookShelfList.add(parcel.readParcelable(BookStoreData::class.java.classLoader))
            }
            val hasWebAndLocalShelf = parcel.readInt() != 0
            val bookGroupWrapper =
                parcel.readParcelable<BookStoreGroupWrapper>(BookStoreData::class.java.classLoader)
            return BookStoreData(bookShelfList as List<BookShelfData>, hasWebAndLocalShelf, bookGroupWrapper)
        }

        override fun newArray(size: Int): Array<BookStoreData?> {
            return arrayOfNulls(size)
        }

    }
}
