/*
 * Wraps the messages Gson reads from news_list together with max_notice_id, and parcels them as
 * one unit. writeToParcel writes a presence flag, the count and each SystemMessageData in turn,
 * and max_notice_id last. createFromParcel reads them back in exactly that order.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SystemMessageWrapper(@SerializedName("news_list") val list:List<SystemMessageData>? = null,
                                val max_notice_id:Int = 0): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // presence flag, then size and items
        if (list == null) out.writeInt(0)
        else{
            out.writeInt(1)
            out.writeInt(list.size)
            list.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeInt(max_notice_id)
    }

    /**
     * Returns true when any message has msg_id above max_notice_id, and false for a null or empty
     * list. Example: ids 5 and 9 with max_notice_id 7 give true; ids 5 and 7 give false.
     */
    fun hasNewMessage():Boolean{
        if (list == null) return false
        return list.any {
            it.msg_id > max_notice_id
        }
    }

    companion object CREATOR: Parcelable.Creator<SystemMessageWrapper> {
        override fun createFromParcel(parcel: Parcel): SystemMessageWrapper{
            return SystemMessageWrapper(
                if (parcel.readInt() == 0) null
                else arrayListOf<SystemMessageData>().run {
                    (0 until parcel.readInt()).forEach {
                        add(SystemMessageData.createFromParcel(parcel))
                    }
                    this
                },
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SystemMessageWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
