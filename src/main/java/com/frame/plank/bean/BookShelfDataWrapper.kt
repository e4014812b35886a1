/*
 * Carries a list of BookShelfData plus an optional version string, filled by Gson from JSON and
 * moved between Android components as a Parcel. writeToParcel emits a count, then each entry
 * through BookShelfData's own writer, then the version. The nested creator reads the same fields
 * in that order, so both sides must change together.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BookShelfDataWrapper(
    @SerializedName("book_main_id")
    val shelfList: List<BookShelfData>,
    val version: String? = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count prefix tells createFromParcel how many entries to rebuild; an empty list
        // writes just 0 and the read loop never runs.
        out.writeInt(shelfList.size)
        val _iterator = shelfList.iterator()
        while (_iterator.hasNext()) {
            val _item = _iterator.next()
            _item.writeToParcel(out, flags)
        }
        out.writeString(version)
    }

    class BookShelfDataWrapperCreator() : Parcelable.Creator<BookShelfDataWrapper> {

        override fun newArray(size: Int): Array<BookShelfDataWrapper?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): BookShelfDataWrapper {
            val _shelfList_size = parcel.readInt()
            val _shelfList_tmp = ArrayList<BookShelfData>(_shelfList_size)
            var _shelfList_i = 0
            while (_shelfList_i != _shelfList_size) {
                _shelfList_tmp.add(BookShelfData.CREATOR.createFromParcel(parcel))
                _shelfList_i++
            }
            val _version = parcel.readString()
            return BookShelfDataWrapper(
                _shelfList_tmp,
                _version
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookShelfDataWrapper> = BookShelfDataWrapperCreator()
    }
}
