/*
 * A Parcelable that carries no data: it writes a single int, and CREATOR reads that int back and
 * returns a new empty instance.
 */
package com.frame.book.page.meshstore.provider

import android.os.Parcel
import android.os.Parcelable

class MeshStoreSeeMore() : Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, p1: Int) {
        out.writeInt(1);
    }

    class Creator : Parcelable.Creator<MeshStoreSeeMore> {
        override fun createFromParcel(source: Parcel): MeshStoreSeeMore {
            // The value is read and discarded so the parcel position stays in step with the int
            // that writeToParcel wrote.
            source.readInt()
            return MeshStoreSeeMore()
        }

        override fun newArray(size: Int): Array<MeshStoreSeeMore?> {
            return arrayOfNulls<MeshStoreSeeMore?>(size);
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeshStoreSeeMore> = Creator()
    }
}
