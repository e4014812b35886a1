/*
 * Carries a nullable list of HitBookData through a Parcel. It writes a 1/0 presence flag, then the
 * count, then each element's four strings in turn.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

data class HitBookDataList(
    val list:List<HitBookData>?
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val list = this.list
        // A null list writes a single 0 with no count, and reading it back gives null, so null and
        // empty lists stay distinct after a round trip.
        if (list == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(list.size)
            // Elements are non-null and are written without a flag per entry, unlike
            // HelpWrapperData. The reader therefore calls HitBookData's creator exactly size
            // times.
            for (data in list) {
                data.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<HitBookDataList> = HitBookDataListCreator()
    }

    class HitBookDataListCreator:Parcelable.Creator<HitBookDataList> {
        override fun createFromParcel(parcel: Parcel): HitBookDataList {
            var list: ArrayList<HitBookData>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(HitBookData.CREATOR.createFromParcel(parcel))
                }
            }
            return HitBookDataList(list)
        }

        override fun newArray(size: Int): Array<HitBookDataList?> {
            return arrayOfNulls(size)
        }

    }
}
