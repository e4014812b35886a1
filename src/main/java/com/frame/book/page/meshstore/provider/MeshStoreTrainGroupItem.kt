/*
 * Wraps one nullable BookShelfData as a Parcelable list item for the group row. writeToParcel
 * writes only the book, and GroupItemCreator reads it back with this class's class loader, so both
 * sides must change together if fields are added.
 */
package com.frame.book.page.meshstore.provider

import android.os.Parcel
import android.os.Parcelable
import com.frame.plank.bean.BookShelfData

class MeshStoreTrainGroupItem(
    var book: BookShelfData? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(book, flags)
    }

    class GroupItemCreator : Parcelable.Creator<MeshStoreTrainGroupItem> {
        override fun createFromParcel(parcel: Parcel): MeshStoreTrainGroupItem =
            MeshStoreTrainGroupItem(parcel.readParcelable(MeshStoreTrainGroupItem::class.java.classLoader))

        override fun newArray(size: Int): Array<MeshStoreTrainGroupItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeshStoreTrainGroupItem> = GroupItemCreator()
    }
}
