/*
 * Stores one book found on a site for a search key as a LitePal row, and is also Parcelable.
 * getWebBook rebuilds the book from its fields, while writeToParcel and createFromParcel must keep
 * the same field order.
 */
package com.frame.book.crawl

import android.os.Parcel
import android.os.Parcelable
import com.frame.plank.bean.WebBookBean
import org.litepal.crud.LitePalSupport

data class LocalWebBookCache(
    var siteUrl: String = "",
    var searchKey: String = "",
    var bookId: String = "",
    var bookName: String = "",
    var bookCover: String? = "",
    var bookLink: String? = "",
    var sourceId: String? = ""
) : LitePalSupport(), Parcelable {

    /**
     * siteUrl, searchKey and sourceId are left out of the returned book.
     */
    fun getWebBook(): WebBookBean = WebBookBean(bookId, bookName, bookCover, bookLink)

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(siteUrl)
        dest.writeString(searchKey)
        dest.writeString(bookId)
        dest.writeString(bookName)
        dest.writeString(bookCover)
        dest.writeString(bookLink)
        dest.writeString(sourceId)
    }

    companion object CREATOR : Parcelable.Creator<LocalWebBookCache> {
        override fun createFromParcel(parcel: Parcel): LocalWebBookCache {
            // The first four strings are read with !!, so a null there throws; the last three may
            // be null.
            return LocalWebBookCache(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<LocalWebBookCache>(size)
    }

}
