/*
 * Holds one entry of a task reward history, with every field kept as a nullable string. It parcels
 * all six fields in declaration order, so CREATOR rebuilds it by reading six strings back. The
 * three value helpers format each signed amount for display.
 */
package com.frame.mine.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TaskDetailData(
    val ticket: String? = "",
    val content: String? = "",
    @SerializedName("create_date")
    val createDate: String? = "",
    val type: String? = "",
    val midou: String? = "",
    val vipday:String? = ""
) : Parcelable {

    /**
     * Keeps an explicit sign: "-3" and "+3" come back unchanged, while "3" becomes "+3".
     * ticketValue and vipDayValue apply the same rule to their own fields.
     */
    fun midouValue(): String? {
        return if (midou?.startsWith("+") == true || midou?.startsWith("-") == true) midou else "+$midou"
    }

    fun ticketValue(): String? {
        return if (ticket?.startsWith("+") == true || ticket?.startsWith("-") == true) ticket else "+$ticket"
    }

    fun vipDayValue(): String? {
        return if (vipday?.startsWith("+") == true || vipday?.startsWith("-") == true) vipday else "+$vipday"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ticket)
        parcel.writeString(content)
        parcel.writeString(createDate)
        parcel.writeString(type)
        parcel.writeString(midou)
        parcel.writeString(vipday)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TaskDetailData> {
            // The argument order must match writeToParcel field for field.
            override fun createFromParcel(parcel: Parcel) = TaskDetailData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int): Array<TaskDetailData?> = arrayOfNulls(size)
        }
    }
}
