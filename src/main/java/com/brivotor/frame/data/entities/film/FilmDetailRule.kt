/*
 * Holds the nullable string fields of a film detail rule and makes them Parcelable, so a rule can
 * be passed between Android components through a Parcel. writeToParcel writes all thirteen fields
 * in declaration order, and CREATOR rebuilds the object by reading them back in that same order.
 */
package com.brivotor.frame.data.entities.film

import android.os.Parcel
import android.os.Parcelable

data class FilmDetailRule(
    var init: String? = null,
    var name: String? = null,
    var coverUrl: String? = null,
    var starring: String? = null,
    var actor: String? = null,
    var director: String? = null,
    var kind: String? = null,
    var year: String? = null,
    var updateTime: String? = null,
    var intro: String? = null,
    var webJs: String? = null,
    var playUrl: String? = null,
    var playList: String? = null
) : Parcelable {
    /**
     * This order is the wire format. createFromParcel passes each readString to the constructor by
     * position, so adding or moving a field here without the same change there shifts values into
     * the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(init)
        out.writeString(name)
        out.writeString(coverUrl)
        out.writeString(starring)
        out.writeString(actor)
        out.writeString(director)
        out.writeString(kind)
        out.writeString(year)
        out.writeString(updateTime)
        out.writeString(intro)
        out.writeString(webJs)
        out.writeString(playUrl)
        out.writeString(playList)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR =  object: Parcelable.Creator<FilmDetailRule> {
            override fun createFromParcel(src: Parcel) =
                FilmDetailRule(
                    src.readString(),
                    src.readString(),
                    src.readString(),
                    src.readString(),
                    src.readString(),
                    src.readString(),
                    src.readString(),
                    src.readString(),
                    src.readString(),
                    src.readString(),
                    src.readString(),
                    src.readString(),
                    src.readString()
                ) //读取的字段顺序必须和写入的字段顺序一致
            // Array slots start as null until each one is filled.
            override fun newArray(size: Int) = arrayOfNulls<FilmDetailRule>(size)
        }
    }
}
