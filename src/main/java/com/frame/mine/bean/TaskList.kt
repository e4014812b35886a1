/*
 * Groups five lists of TaskData under the JSON keys read_task, new, book, midou and vipday. When
 * the constructor is called without an argument, that list defaults to empty. For parceling, each
 * list is flattened in a fixed order: readTask, new, book, midou, vipday. Each TaskData item then
 * writes itself inline. TaskListCreator rebuilds the lists by reading a count and then that many
 * TaskData records, so the writer and reader must keep the same list order.
 */
package com.frame.mine.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TaskList(
    @SerializedName("read_task")
    val readTask: List<TaskData> = emptyList(),
    @SerializedName("new")
    val new: List<TaskData> = emptyList(),
    @SerializedName("book")
    val book: List<TaskData> = emptyList(),
    @SerializedName("midou")
    val midou: List<TaskData> = emptyList(),
    @SerializedName("vipday")
    val vipday: List<TaskData> = emptyList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Each list is written as its size followed by its items
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Example: if readTask holds 2 items and every other list is empty, the Parcel receives
        // the int 2, then two TaskData records, then four 0 ints.
        with(out) {
            writeInt(readTask.size)
            for (task in readTask) {
                task.writeToParcel(out, flags)
            }
            writeInt(new.size)
            for (task in new) {
                task.writeToParcel(out, flags)
            }
            writeInt(book.size)
            for (task in book) {
                task.writeToParcel(out, flags)
            }
            writeInt(midou.size)
            for (task in midou) {
                task.writeToParcel(out, flags)
            }
            writeInt(vipday.size)
            for (task in vipday) {
                task.writeToParcel(out, flags)
            }
        }
    }
    class TaskListCreator: Parcelable.Creator<TaskList> {
        override fun createFromParcel(parcel: Parcel): TaskList {
            // Each count that is read drives a repeat loop. A count of 0 gives an empty list and
            // consumes no item bytes, so the next readInt lands on the following list's count.
            val readTask = mutableListOf<TaskData>()
            repeat(parcel.readInt()){
                readTask.add(TaskData.CREATOR.createFromParcel(parcel))
            }
            val new = mutableListOf<TaskData>()
            repeat(parcel.readInt()){
                new.add(TaskData.CREATOR.createFromParcel(parcel))
            }
            val book = mutableListOf<TaskData>()
            repeat(parcel.readInt()){
                book.add(TaskData.CREATOR.createFromParcel(parcel))
            }
            val midou = mutableListOf<TaskData>()
            repeat(parcel.readInt()){
                midou.add(TaskData.CREATOR.createFromParcel(parcel))
            }
            val vipday = mutableListOf<TaskData>()
            repeat(parcel.readInt()){
                vipday.add(TaskData.CREATOR.createFromParcel(parcel))
            }

            // The lists are built as mutable lists internally but are exposed only through the
            // List type. Their positional order must match the constructor's parameter order.
            return TaskList(readTask, new, book, midou, vipday)
        }

        override fun newArray(size: Int): Array<TaskList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskList> = TaskListCreator()
    }
}
