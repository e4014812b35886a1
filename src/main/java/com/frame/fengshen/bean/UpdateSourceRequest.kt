/*
 * Holds a source id and an update date as a Parcelable, writing and reading the two strings in the
 * same order.
 */
package com.frame.fengshen.bean

import android.os.Parcel
import android.os.Parcelable

data class UpdateSourceRequest(
    val source_id: String,
    val update_date: String
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // source_id goes first, and the creator relies on this order.
        out.writeString(source_id)
        out.writeString(update_date)
    }

    class UpdateSourceRequestCreator : Parcelable.Creator<UpdateSourceRequest> {
        override fun createFromParcel(parcel: Parcel): UpdateSourceRequest {
            return UpdateSourceRequest(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UpdateSourceRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = UpdateSourceRequestCreator()
    }
}
