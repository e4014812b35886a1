/*
 * Wraps the server's bookshelf list with its version string and carries both across a Parcel,
 * handing each entry's bytes to ServerWebBookBean's own writer and CREATOR.
 */
package com.frame.book.bean

import android.os.Parcel
import android.os.Parcelable

class ServerWebBookList(
        val book_shelf_list: List<ServerWebBookBean>?,
        val version: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag, then size, then each item
        if (book_shelf_list == null) {
            // A 0 flag makes the reader skip the size and the items, so a null list comes back
            // null. An empty list writes 1 and then 0, and comes back as an empty ArrayList.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(book_shelf_list.size)
            for (item in book_shelf_list) {
                item.writeToParcel(parcel, flags)
            }
        }
        // The version is written after all items, so createFromParcel must read it only once the
        // list loop finishes.
        parcel.writeString(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServerWebBookList> {
        override fun createFromParcel(parcel: Parcel): ServerWebBookList {
            val list: ArrayList<ServerWebBookBean>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(ServerWebBookBean.createFromParcel(parcel))
                }
            }
            return ServerWebBookList(list, parcel.readString())
        }

        override fun newArray(size: Int): Array<ServerWebBookList?> {
            return arrayOfNulls(size)
        }
    }
}
