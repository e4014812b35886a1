/*
 * Wraps a BookSayItemData book-list post and a favourite flag as a Parcelable row item;
 * writeToParcel and the nested creator must handle the fields in the same order.
 */
package com.book.find.page.home

import android.os.Parcel
import android.os.Parcelable
import com.frame.plank.bean.BookSayItemData

data class PreviewShuDanItem(
    val data: BookSayItemData,
    val isFav: Boolean = false,
) : Parcelable {

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeParcelable(data, i)
        // Stored as an int, 1 for true and 0 otherwise; the creator maps any non-zero value back
        // to true.
        out.writeInt(if (isFav) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewShuDanItem> = PreviewShuDanItemCreator()
    }

    class PreviewShuDanItemCreator : Parcelable.Creator<PreviewShuDanItem> {
        override fun createFromParcel(parcel: Parcel): PreviewShuDanItem {
            return PreviewShuDanItem(
                parcel.readParcelable<BookSayItemData>(PreviewShuDanItem::class.java.classLoader)!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PreviewShuDanItem?> {
            return arrayOfNulls<PreviewShuDanItem?>(size)
        }
    }

}
