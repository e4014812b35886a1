/*
 * One sign-in record as Gson maps it from the server's snake_case fields, parcelled as four
 * nullable strings; SignInDetailData keeps a list of these and reads ticket as a number and
 * createDate as a date-time.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 签到记录的单条记录
 */
 data class SignListItem(
    @SerializedName("ticket_id")
    val ticketId:String? = "",
    @SerializedName("content")
    val content:String? = "",
    @SerializedName("ticket")
    val ticket:String? = "",
    @SerializedName("create_date")
    val createDate:String? = "") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order ticketId, content, ticket, createDate must match createFromParcel, which
        // passes the reads to the constructor by position.
        parcel.writeString(ticketId)
        parcel.writeString(content)
        parcel.writeString(ticket)
        parcel.writeString(createDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SignListItem> {
        override fun createFromParcel(parcel: Parcel): SignListItem {
            return SignListItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<SignListItem?> {
            return arrayOfNulls(size)
        }
    }

}
