/*
 * Pairs a favourite record id with a full ColumnData. In parcel form, the id is followed directly
 * by the subject's own fields with no null marker.
 */
package com.book.find.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FavSubject(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("subject")
    val subject: ColumnData = ColumnData()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavSubject> = object : Parcelable.Creator<FavSubject> {
            override fun createFromParcel(source: Parcel): FavSubject = FavSubject(source)
            override fun newArray(size: Int): Array<FavSubject?> = arrayOfNulls(size)
        }
    }

    /**
     * The subject is read through ColumnData.CREATOR right after the id, which mirrors
     * writeToParcel. subject can never be null because its type does not allow it.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        ColumnData.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        subject.writeToParcel(this, flags)
    }


}
