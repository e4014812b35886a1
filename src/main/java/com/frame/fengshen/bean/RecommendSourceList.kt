/*
 * Wraps a nullable list of RecommendSourceBean so the whole list can travel as one Parcelable. The
 * writer emits a presence flag, then the size, then each bean through the bean's own
 * writeToParcel, and the reader undoes those steps in the same order.
 */
package com.frame.fengshen.bean

import android.os.Parcel
import android.os.Parcelable

data class RecommendSourceList(
    val data:List<RecommendSourceBean>?
):Parcelable{


    companion object CREATOR : Parcelable.Creator<RecommendSourceList> {
        override fun createFromParcel(parcel: Parcel): RecommendSourceList {
            // A leading 0 marks a null list, otherwise the size and the items follow
            val list: ArrayList<RecommendSourceBean>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(RecommendSourceBean.CREATOR.createFromParcel(parcel))
                }
            }
            return RecommendSourceList(list)
        }

        override fun newArray(size: Int) = arrayOfNulls<RecommendSourceList>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            // An empty list writes 1 then 0 and reads back as an empty ArrayList, while a null
            // list writes only 0 and reads back as null.
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (item in data) {
                item.writeToParcel(parcel, flags)
            }
        }
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecommendSourceList) return false
        // List equality compares elements in order with the bean's equals, so two lists match when
        // their sourceUrl values line up.
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }
}
