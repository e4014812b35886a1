/*
 * Carries a nullable list of HitBookSourceData through a Parcel: a presence flag, the count, then
 * each element's three strings. Both the writer and HitBookSourceDataListCreator depend on this
 * layout.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

data class HitBookSourceDataList(
    val list:List<HitBookSourceData>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val list = this.list
        // A null list writes only 0, and the creator then skips reading a count and returns a null
        // list.
        if (list == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(list.size)
            // There is no flag per element because the element type is non-null, so each iteration
            // writes exactly three strings.
            for (data in list) {
                data.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HitBookSourceDataList> = HitBookSourceDataListCreator()
    }

    class HitBookSourceDataListCreator :Parcelable.Creator<HitBookSourceDataList>{
        override fun createFromParcel(parcel: Parcel): HitBookSourceDataList {
            var list: ArrayList<HitBookSourceData>? = null
            if (parcel.readInt() != 0) {
                // With size 2, the loop reads six strings in total, three for each
                // HitBookSourceData.
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(HitBookSourceData.CREATOR.createFromParcel(parcel))
                }
            }
            return HitBookSourceDataList(list)
        }

        override fun newArray(size: Int): Array<HitBookSourceDataList?> {
            return arrayOfNulls(size)
        }

    }
}
