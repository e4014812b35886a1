/*
 * Carries one system message as Gson maps it from JSON and as Android passes it through a Parcel.
 * The order in writeToParcel is the order createFromParcel reads back: msg_id as an int, then
 * seven strings in constructor order. Adding or moving a field means changing both methods
 * together.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * SystemMessageWrapper compares msg_id against max_notice_id to decide whether new messages exist.
 * create_date has no default, so every Kotlin caller must pass it.
 */
data class SystemMessageData(val msg_id:Int,
                        val uuid:String? = "",
                        val title:String? = "",
                        val content:String? = "",
                        @SerializedName("last_read_date")val lastReadDate:String? = "",
                        @SerializedName("fav_book_num")val ostype:String? = "",
                        var url:String? = "",
                        var create_date:String?): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(msg_id)
        out.writeString(uuid)
        out.writeString(title)
        out.writeString(content)
        out.writeString(lastReadDate)
        out.writeString(ostype)
        out.writeString(url)
        out.writeString(create_date)
    }

    companion object CREATOR: Parcelable.Creator<SystemMessageData> {
        override fun createFromParcel(parcel: Parcel): SystemMessageData {
            return SystemMessageData(parcel.readInt(),
                                     parcel.readString(),
                                     parcel.readString(),
                                     parcel.readString(),
                                     parcel.readString(),
                                     parcel.readString(),
                                     parcel.readString(),
                                     parcel.readString())
        }

        override fun newArray(size: Int): Array<SystemMessageData?> {
            return arrayOfNulls(size)
        }
    }
}
