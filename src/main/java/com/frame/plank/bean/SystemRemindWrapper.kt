/*
 * Bundles a mutable list of reminds and parcels it as a count followed by each SystemRemindData's
 * own fields. createFromParcel reads that count and rebuilds an ArrayList of that many items.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

data class SystemRemindWrapper(val remind_list:MutableList<SystemRemindData> = mutableListOf()): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(remind_list.size)
        remind_list.forEach {
            it.writeToParcel(out, i)
        }
    }

    companion object CREATOR: Parcelable.Creator<SystemRemindWrapper> {
        override fun createFromParcel(parcel: Parcel): SystemRemindWrapper {
            return SystemRemindWrapper(arrayListOf<SystemRemindData>().run {
                (0 until parcel.readInt()).forEach {
                    add(SystemRemindData.createFromParcel(parcel))
                }
                this
            })
        }

        override fun newArray(size: Int): Array<SystemRemindWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
