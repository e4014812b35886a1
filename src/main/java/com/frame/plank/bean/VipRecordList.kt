/*
 * Wraps a list of VipRecord for parcelling, writing a count followed by each record's fields
 * inline.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class VipRecordList(
        val list:MutableList<VipRecord> = mutableListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 先写入数量，再依次写入每条记录
        parcel.writeInt(list.size)
        for (record in list) {
            record.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipRecordList> {
        override fun createFromParcel(parcel: Parcel): VipRecordList {
            // The count read first sets how many records are rebuilt. An empty list round-trips as
            // a 0 count and no records.
            val size = parcel.readInt()
            val list = ArrayList<VipRecord>(size)
            repeat(size) {
                // Reading goes through VipRecord's creator, so this layout stays tied to
                // VipRecord.writeToParcel.
                list.add(VipRecord.createFromParcel(parcel))
            }
            return VipRecordList(list)
        }

        override fun newArray(size: Int): Array<VipRecordList?> {
            return arrayOfNulls(size)
        }
    }
}
