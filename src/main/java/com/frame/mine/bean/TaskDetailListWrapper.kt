/*
 * Wraps a page of task history together with its two totals and parcels it, including a nullable
 * list whose elements may also be null. writeToParcel and CREATOR.createFromParcel share one
 * layout. It has two strings, then a presence int. For a non-null list it continues with the size
 * and, for each element, a 1 followed by that element's fields, or a bare 0 for a null element.
 */
package com.frame.mine.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import unnamed.ParcelListIterators

data class TaskDetailListWrapper(
    @SerializedName("total_ticket")
    val totalTicket: String? = "",
    @SerializedName("total_done_count")
    val totalDoneCount: String? = "",
    @SerializedName("list")
    val list: List<TaskDetailData?>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(totalTicket)
        parcel.writeString(totalDoneCount)
        val list = this.list
        // A null list is marked by a single 0 with no size, and the reader turns it back into
        // null.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            // writes the presence marker and the size, then yields the elements
            val iterator = ParcelListIterators.writeListHeader(parcel, 1, list)
            while (iterator.hasNext()) {
                val data = iterator.next() as TaskDetailData?
                if (data == null) {
                    parcel.writeInt(0)
                    continue
                }
                // For example, [a, null] is written as marker and 2, then 1 plus a's six strings,
                // then 0.
                parcel.writeInt(1)
                data.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TaskDetailListWrapper> {
            override fun createFromParcel(parcel: Parcel): TaskDetailListWrapper {
                val totalTicket = parcel.readString()
                val totalDoneCount = parcel.readString()
                var list: ArrayList<TaskDetailData?>? = null
                if (parcel.readInt() != 0) {
                    // A nonzero marker followed by size 0 yields an empty list rather than null.
                    val size = parcel.readInt()
                    list = ArrayList(size)
                    var i = 0
                    while (i != size) {
                        list.add(if (parcel.readInt() == 0) null else TaskDetailData.CREATOR.createFromParcel(parcel))
                        i++
                    }
                }
                return TaskDetailListWrapper(totalTicket, totalDoneCount, list)
            }
            override fun newArray(size: Int): Array<TaskDetailListWrapper?> = arrayOfNulls(size)
        }
    }
}
