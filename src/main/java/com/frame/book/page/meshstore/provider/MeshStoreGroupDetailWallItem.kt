/*
 * Holds up to three books for one row of the wall layout and makes them Parcelable by hand.
 * writeToParcel writes one, two and three in that order. createFromParcel reads them back in the
 * same order, so the two orders must stay matched. Empty slots travel as null.
 */
package com.frame.book.page.meshstore.provider

import android.os.Parcel
import android.os.Parcelable
import com.frame.plank.bean.BookShelfData

class MeshStoreGroupDetailWallItem(
    var one: BookShelfData? = null,
    var two: BookShelfData? = null,
    var three: BookShelfData? = null
) : Parcelable {

    class WallItemCreator : Parcelable.Creator<MeshStoreGroupDetailWallItem> {
        override fun createFromParcel(parcel: Parcel): MeshStoreGroupDetailWallItem {
            return MeshStoreGroupDetailWallItem(
                parcel.readParcelable(MeshStoreGroupDetailWallItem::class.java.classLoader),
                parcel.readParcelable(MeshStoreGroupDetailWallItem::class.java.classLoader),
                parcel.readParcelable(MeshStoreGroupDetailWallItem::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<MeshStoreGroupDetailWallItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that no file descriptors are among the contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeParcelable(one, i)
        out.writeParcelable(two, i)
        out.writeParcelable(three, i)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeshStoreGroupDetailWallItem> = WallItemCreator()
    }
}
