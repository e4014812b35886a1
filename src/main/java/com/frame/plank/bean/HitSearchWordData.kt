/*
 * Holds a search word and its update and delete date strings, and moves them through a Parcel as
 * three strings in the order they are declared.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

/*
查询中间表
 */
data class HitSearchWordData(
    val word:String?,
    val update_date:String?,
    val delete_date:String?
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The reader in HitSearchWordDataCreator depends on this order: word, update_date,
     * delete_date.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(word)
        out.writeString(update_date)
        out.writeString(delete_date)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HitSearchWordData> = HitSearchWordDataCreator()
    }

    class HitSearchWordDataCreator:Parcelable.Creator<HitSearchWordData>{
        /**
         * The reads are positional, so they must match writeToParcel one for one.
         */
        override fun createFromParcel(parcel: Parcel): HitSearchWordData {
            return HitSearchWordData(
                parcel.readString(),parcel.readString(),parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HitSearchWordData?> {
            return arrayOfNulls(size)
        }

    }
}
