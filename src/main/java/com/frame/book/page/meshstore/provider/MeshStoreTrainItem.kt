/*
 * Wraps one nullable BookShelfData as a Parcelable single-book item. It has the same shape as the
 * group item. writeToParcel writes only the book, and TrainItemCreator reads it back with this
 * class's class loader in matching order.
 */
package com.frame.book.page.meshstore.provider

import android.os.Parcel
import android.os.Parcelable
import com.frame.plank.bean.BookShelfData

class MeshStoreTrainItem(
    var book: BookShelfData? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(book, flags)
    }

    class TrainItemCreator : Parcelable.Creator<MeshStoreTrainItem> {
        override fun createFromParcel(parcel: Parcel): MeshStoreTrainItem =
            MeshStoreTrainItem(parcel.readParcelable(MeshStoreTrainItem::class.java.classLoader))

        override fun newArray(size: Int): Array<MeshStoreTrainItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeshStoreTrainItem> = TrainItemCreator()
    }
}
