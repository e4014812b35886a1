/*
 * Parcelable holder pairing an optional review item with a title. writeToParcel writes the item
 * and then the title, and createFromParcel reads them back in that order, so the two must change
 * together.
 */
package com.frame.fengshen.fragment.bookdetail.provider

import android.os.Parcel
import android.os.Parcelable

import com.frame.plank.bean.BookSayItemData

data class BookScoreTitle(
    val bookSayItem: BookSayItemData?,
    val title: String = ""
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(bookSayItem, flags)
        out.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a companion named CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<BookScoreTitle> {
        override fun createFromParcel(parcel: Parcel): BookScoreTitle? {
            return BookScoreTitle(
                parcel.readParcelable(BookScoreTitle::class.java.classLoader),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BookScoreTitle?> {
            return arrayOfNulls(size)
        }

    }
}
