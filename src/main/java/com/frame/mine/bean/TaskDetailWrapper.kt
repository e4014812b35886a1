/*
 * Holds a task summary whose fields Gson fills from snake_case JSON keys, and lets that summary
 * travel through an Android Parcel. writeToParcel writes five strings and one int, then has the
 * nested TaskList write itself onto the same Parcel. createFromParcel reads the values back in the
 * same order and hands the remaining bytes to TaskList.CREATOR. Both methods must change together,
 * because adding, removing or reordering a field on only one side shifts every later read.
 */
package com.frame.mine.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TaskDetailWrapper(
    @SerializedName("total_ticket")
    val totalTicket: String? = null,
    @SerializedName("task_total_ticket")
    val taskTotalTicket: String? = null,
    @SerializedName("task_count")
    val taskCount: String? = null,
    @SerializedName("ticket_earn_today")
    val ticketEarnToday: String? = null,
    @SerializedName("gold_earn_today")
    val goldEarnToday: String? = null,
    @SerializedName("read_timestamp")
    val readTimestamp: Int = 0,
    @SerializedName("task_list")
    val taskList: TaskList = TaskList()
) : Parcelable {
    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(totalTicket)
            writeString(taskTotalTicket)
            writeString(taskCount)
            writeString(ticketEarnToday)
            writeString(goldEarnToday)
            writeInt(readTimestamp)
            // The nested list is written inline rather than through writeParcelable, so no class
            // name comes before it and the reader must call TaskList.CREATOR at exactly this
            // position.
            taskList.writeToParcel(out, flags)
        }
    }
    class TaskDetailWrapperCreator: Parcelable.Creator<TaskDetailWrapper> {
        override fun createFromParcel(parcel: Parcel): TaskDetailWrapper {
            // Arguments are positional and follow the write order. A null written by writeString
            // reads back as null, so the nullable String fields round-trip unchanged.
            return TaskDetailWrapper(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                TaskList.CREATOR.createFromParcel(parcel)
            )
        }
        override fun newArray(size: Int): Array<TaskDetailWrapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskDetailWrapper> = TaskDetailWrapperCreator()
    }
}
