/*
 * Holds one task definition parsed from JSON through Gson field names, and passes it between
 * Android components as a Parcelable. writeToParcel writes the ten fields in declaration order and
 * CREATOR reads them back in that same order, so adding or reordering a field means changing both
 * places together. The companion maps integralType reward codes to display labels, which
 * getRewardTypeLabel uses. maxTime stays a string and is turned into a number only when asked.
 */
package com.frame.mine.bean

import android.os.Parcel
import android.os.Parcelable
import app.util.NumberUtils
import com.google.gson.annotations.SerializedName

data class TaskData(
    @SerializedName("type_id")
    val typeId: Long = 0L,
    @SerializedName("type_key")
    val typeKey: String = "",
    @SerializedName("type_name")
    val typeName: String = "",
    @SerializedName("ticket")
    val ticket: Int = 0,
    @SerializedName("integral_type")
    val integralType: String = "",
    @SerializedName("must_num")
    val mustNum: Int = 0,
    @SerializedName("limit_num")
    val limit_num: Int = 0,
    @SerializedName("description")
    val description: String = "",
    @SerializedName("done_count")
    var doneCount: Int = 0,
    @SerializedName("max_time")
    val maxTime: String? = null
) : Parcelable {
    /**
     * Converts the raw maxTime string again on every call instead of caching the result.
     */
    fun maxTimeValue(): Double = NumberUtils.parseDouble(maxTime, 0.0)
    fun getRewardTypeLabel(): String {
        return rewardTypeLabel(integralType)
    }


    companion object {
        const val TYPE_TICKET = "book"
        const val TYPE_COIN = "midou"
        const val TYPE_VIP = "vipday"

        /**
         * Matches only the three exact, case-sensitive codes, and any other code yields an empty
         * label.
         */
        fun rewardTypeLabel(integralType: String): String {
            return when (integralType) {
                TYPE_TICKET -> "书票"
                TYPE_COIN -> "野果"
                TYPE_VIP -> "天VIP"
                else -> ""
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<TaskData> {
            // Reads in exactly the order writeToParcel writes. The four non-null String fields can
            // use !! because writeToParcel always writes them from non-null properties, while
            // maxTime is read back as nullable.
            override fun createFromParcel(parcel: Parcel) = TaskData(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
            )
            override fun newArray(size: Int): Array<TaskData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(typeId)
            writeString(typeKey)
            writeString(typeName)
            writeInt(ticket)
            writeString(integralType)
            writeInt(mustNum)
            writeInt(limit_num)
            writeString(description)
            writeInt(doneCount)
            writeString(maxTime)
        }
    }
}
