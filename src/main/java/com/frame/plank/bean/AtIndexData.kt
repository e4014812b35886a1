/*
 * Holds a mention count as a nullable string, which Gson fills from the JSON key msg_count, plus
 * an optional mention record. The Parcel layout is the count string, a 0/1 marker, then the nested
 * AtIndexInfoData only when the marker is 1.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

import app.util.NumberUtils

import com.google.gson.annotations.SerializedName

data class AtIndexData(
    @SerializedName("msg_count")
    val msgCount: String? = "",
    val info: AtIndexInfoData? = null
) : Parcelable {
    fun getMsgCountShow(): String? {
        // The threshold compares the int returned by NumberUtils.parseIntOr. At or below 99, the
        // raw msgCount string is returned unchanged, null included.
        return if (NumberUtils.parseIntOr(0, msgCount) > 99) {
            "99+"
        } else {
            msgCount
        }
    }

    fun needShowMsg(): Boolean {
        return NumberUtils.parseIntOr(0, msgCount) > 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(msgCount)
        val info = info
        if (info == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            info.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AtIndexData> {
        override fun createFromParcel(parcel: Parcel): AtIndexData {
            return AtIndexData(
                parcel.readString(),
                if (parcel.readInt() == 0) null else AtIndexInfoData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AtIndexData?> {
            return arrayOfNulls(size)
        }
    }
}
