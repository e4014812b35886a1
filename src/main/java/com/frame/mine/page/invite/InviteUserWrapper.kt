/*
 * Wraps the ticket and invite counts together with an optional list of InviteUserData. Writing
 * puts out three strings, then a presence flag, then the list size and each item's own fields. The
 * Creator reads that same layout back.
 */
package com.frame.mine.page.invite

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InviteUserWrapper(
    val ticket_count: String? = "",
    val invite_count: String? = "",
    val ticket: String? = "",
    @SerializedName("invite_user_list")
    val userList: List<InviteUserData>? = null,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ticket_count)
        out.writeString(invite_count)
        out.writeString(ticket)
        val userList = this.userList
        // Presence flag (0 = null), then size and each item
        if (userList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(userList.size)
            for (item in userList) {
                // Items are written inline with no per-item null marker. For example, two users
                // produce 1, then 2, then 24 strings.
                item.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents() = 0

    class InviteUserWrapperCreator : Parcelable.Creator<InviteUserWrapper> {
        override fun createFromParcel(parcel: Parcel): InviteUserWrapper {
            val ticketCount = parcel.readString()
            val inviteCount = parcel.readString()
            val ticket = parcel.readString()
            val list: ArrayList<InviteUserData>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                repeat(size) {
                    // Each item is read through InviteUserData.CREATOR, which consumes exactly the
                    // twelve strings that its writeToParcel produced.
                    list.add(InviteUserData.CREATOR.createFromParcel(parcel))
                }
            }
            return InviteUserWrapper(ticketCount, inviteCount, ticket, list)
        }

        override fun newArray(size: Int) = arrayOfNulls<InviteUserWrapper>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InviteUserWrapper> = InviteUserWrapperCreator()
    }
}
