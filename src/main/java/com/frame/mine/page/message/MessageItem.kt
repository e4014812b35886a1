/*
 * Holds one row of the message list and can be passed through a Parcel. writeToParcel writes the
 * icon, the title, the three display strings and then the callback as a Serializable, and CREATOR
 * reads them back in that same order. Only icon and title are required; the strings default to
 * empty and the callback to null.
 */
package com.frame.mine.page.message

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class MessageItem(
    
    var icon: Int,
    
    var title: String,
    
    var messageCount: String = "",
    
    var preview: String = "",
    
    var time: String = "",
    
    var callback: (() -> Unit)? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MessageItem> {
        override fun createFromParcel(parcel: Parcel): MessageItem {
            // The read order must match the write order in writeToParcel, or values land in the
            // wrong fields.
            return MessageItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as (() -> Unit)?
            )
        }
        
        override fun newArray(size: Int): Array<MessageItem?> = arrayOfNulls(size)
    }
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(icon)
            writeString(title)
            writeString(messageCount)
            writeString(preview)
            writeString(time)
            // A null callback is written as null and is read back as null.
            writeSerializable(callback as Serializable?)
        }
    }
}
