/*
 * Holds ticket totals and a list of summary strings parsed from JSON, and copies them through an
 * Android Parcel field by field.
 */
package com.frame.mine.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserTicketData(
    @SerializedName("left_ticket")
    val ticket: String? = "",
    @SerializedName("total_use_ticket")
    val ticketConsume: String? = "",
    @SerializedName("total_get_ticket")
    val ticketGet: String? = "",
    val summary: List<String>? = null
) : Parcelable {
    /**
     * The fields are written in constructor order, and createFromParcel reads them back in that
     * same order, so a new field must be added to both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ticket)
        parcel.writeString(ticketConsume)
        parcel.writeString(ticketGet)
        // writeStringList takes null and createStringArrayList returns null for it, so a null
        // summary comes back as null.
        parcel.writeStringList(summary)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserTicketData> {
        override fun createFromParcel(parcel: Parcel): UserTicketData {
            return UserTicketData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<UserTicketData?> {
            return arrayOfNulls(size)
        }
    }
}
