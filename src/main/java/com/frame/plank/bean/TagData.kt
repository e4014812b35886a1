/*
 * Holds a numeric id and an optional tag text, which Gson reads from either the JSON key "tag" or
 * "name". It flattens both into a Parcel, id first, and CREATOR reads them back in that same
 * order.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TagData(
    val id:Int,
    @SerializedName(value = "tag",alternate = ["name"])
    val tag:String?=""
):Parcelable{
    fun isAddBookTag(): Boolean {
        // True only when id equals -998.
        return id==-998
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel,flags: Int) {
        out.apply {
            writeInt(id)
            // A null tag is written as null and comes back from readString as null, so it survives
            // the round trip.
            writeString(tag)
        }
    }

    companion object CREATOR:Parcelable.Creator<TagData>{
        override fun createFromParcel(parcel: Parcel): TagData {
            return TagData(
                id = parcel.readInt(),
                tag = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TagData?> {
            return arrayOfNulls(size)
        }
    }

}
