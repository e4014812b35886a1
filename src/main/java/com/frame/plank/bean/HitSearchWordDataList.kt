/*
 * Carries a nullable list of HitSearchWordData through a Parcel: a 1/0 presence flag, then the
 * count, then three strings per element. The writer and the creator must change together.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

data class HitSearchWordDataList(
    val list:List<HitSearchWordData>?
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val list = this.list
        // A null list writes a single 0 and no count. The creator sees the 0 and returns null,
        // which keeps null distinct from an empty list.
        if (list == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(list.size)
            for (data in list) {
                data.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HitSearchWordDataList> = HitSearchWordDataListCreator()
    }

    class HitSearchWordDataListCreator:Parcelable.Creator<HitSearchWordDataList>{
        override fun createFromParcel(parcel: Parcel): HitSearchWordDataList {
            var list: ArrayList<HitSearchWordData>? = null
            if (parcel.readInt() != 0) {
                // The count is read only after a non-zero flag. Each of the size iterations then
                // consumes one element's three strings.
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(HitSearchWordData.CREATOR.createFromParcel(parcel))
                }
            }
            return HitSearchWordDataList(list)
        }

        override fun newArray(size: Int): Array<HitSearchWordDataList?> {
            return arrayOfNulls(size)
        }

    }

}
