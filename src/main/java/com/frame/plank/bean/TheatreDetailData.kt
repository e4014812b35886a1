/*
 * Pairs a TheatreItemData with an Int had_fav and writes the item's fields inline, followed by the
 * Int. When reading, TheatreItemData.CREATOR must consume exactly the item's fields before had_fav
 * is read.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

data class TheatreDetailData(
    val theatre_info:TheatreItemData = TheatreItemData(),
    var had_fav:Int=0
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // Only the item's own fields are written here, with no type marker or length before
            // them.
            theatre_info.writeToParcel(this, flags)
            writeInt(had_fav)
        }
    }

    companion object CREATOR:Parcelable.Creator<TheatreDetailData>{
        override fun createFromParcel(parcel: Parcel): TheatreDetailData {
            return TheatreDetailData(
                theatre_info = TheatreItemData.CREATOR.createFromParcel(parcel),
                had_fav = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TheatreDetailData?> {
            return arrayOfNulls(size)
        }

    }

}
