/*
 * Holds three explore paging settings and passes them through an Android Parcel. The fields are
 * written and read back in the same fixed order.
 */
package com.brivotor.frame.data.entities

import android.os.Parcel
import android.os.Parcelable

data class MiExploreRule(val needJoint: Boolean = false,
                       val page: String = "",
                       val pageJointSign: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean is written as an int, 1 for true and 0 for false. createFromParcel must read
        // the fields back in this exact order.
        out.writeInt(if (needJoint) 1 else 0)
        out.writeString(page)
        out.writeString(pageJointSign)
    }

    companion object CREATOR : Parcelable.Creator<MiExploreRule> {
        override fun createFromParcel(parcel: Parcel): MiExploreRule {
            return MiExploreRule(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MiExploreRule?>{
            return arrayOfNulls(size)
        }
    }
}
