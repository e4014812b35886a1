/*
 * Carries no state through a Parcel. writeToParcel writes one marker int, and createFromParcel
 * reads it back before returning a fresh instance, so reads stay aligned with writes.
 */
package com.frame.book.page.meshstore.provider

import android.os.Parcel
import android.os.Parcelable

class MeshStoreEntryItem : Parcelable {
    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeshStoreEntryItem> = ItemCreator()
    }

    class ItemCreator : Parcelable.Creator<MeshStoreEntryItem> {

        override fun newArray(size: Int): Array<MeshStoreEntryItem?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): MeshStoreEntryItem {
            parcel.readInt()
            return MeshStoreEntryItem()
        }

    }
}
