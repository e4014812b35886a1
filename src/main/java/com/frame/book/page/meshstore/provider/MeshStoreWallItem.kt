/*
 * Carries up to three optional shelf entries for one row and makes them parcelable. Each slot is
 * written in a fixed order and read back in the same order, and any slot may stay null.
 */
package com.frame.book.page.meshstore.provider

import android.os.Parcel
import android.os.Parcelable
import com.frame.plank.bean.BookShelfData

class MeshStoreWallItem(var one: BookShelfData? = null, var two: BookShelfData? = null, var three: BookShelfData? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order one, two, three must match the read order in createFromParcel, or the slots
     * come back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(one, flags)
        parcel.writeParcelable(two, flags)
        parcel.writeParcelable(three, flags)
    }

    companion object CREATOR : Parcelable.Creator<MeshStoreWallItem> {
        override fun createFromParcel(parcel: Parcel): MeshStoreWallItem {
            // The three reads use this class's class loader to rebuild each BookShelfData, in the
            // same order as writeToParcel.
            return MeshStoreWallItem(
                    parcel.readParcelable(MeshStoreWallItem::class.java.classLoader),
                    parcel.readParcelable(MeshStoreWallItem::class.java.classLoader),
                    parcel.readParcelable(MeshStoreWallItem::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<MeshStoreWallItem?> {
            return arrayOfNulls(size)
        }
    }
}
