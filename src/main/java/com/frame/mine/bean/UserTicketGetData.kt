/*
 * Holds one ticket record parsed from JSON and parcels its five string fields.
 * UserTicketGetWrapper writes and reads these records one after another inside its own parcel.
 */
package com.frame.mine.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserTicketGetData(
    @SerializedName("ticket_id")
    val ticketId: String? = "",
    val content: String? = "",
    @SerializedName("create_date")
    val createDate: String? = "",
    val ticket: String? = "",
    val type: String? = ""
) : Parcelable {
    /**
     * There is no flag or count, so the reader must take back exactly five strings in this order.
     * The wrapper's reads rely on this to find where the next record starts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ticketId)
        parcel.writeString(content)
        parcel.writeString(createDate)
        parcel.writeString(ticket)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserTicketGetData> {
        override fun createFromParcel(parcel: Parcel): UserTicketGetData {
            return UserTicketGetData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserTicketGetData?> {
            return arrayOfNulls(size)
        }
    }
}
