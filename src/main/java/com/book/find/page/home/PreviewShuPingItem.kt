/*
 * Wraps a BookSayItemData review post as a Parcelable row item whose only field is written and
 * read back as one nested parcelable.
 */
package com.book.find.page.home

import android.os.Parcel
import android.os.Parcelable
import com.frame.plank.bean.BookSayItemData

data class PreviewShuPingItem(
    val data: BookSayItemData,
) : Parcelable {

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeParcelable(data, i)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewShuPingItem> = PreviewShuPingItemCreator()
    }

    class PreviewShuPingItemCreator : Parcelable.Creator<PreviewShuPingItem> {
        override fun createFromParcel(parcel: Parcel): PreviewShuPingItem {
            return PreviewShuPingItem(
                parcel.readParcelable<BookSayItemData>(PreviewShuPingItem::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<PreviewShuPingItem?> {
            return arrayOfNulls(size)
        }
    }
}
