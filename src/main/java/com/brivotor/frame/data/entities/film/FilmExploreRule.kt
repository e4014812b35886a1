/*
 * Holds the nullable string fields of a film explore rule and makes them Parcelable for passing
 * through a Parcel. writeToParcel writes all eleven fields in declaration order, starting with
 * filmList, and CREATOR reads them back in that same order into the primary constructor.
 */
package com.brivotor.frame.data.entities.film

import android.os.Parcel
import android.os.Parcelable

data class FilmExploreRule(
    var filmList: String? = null,
    var name: String? = null,
    var coverUrl: String? = null,
    var starring: String? = null,
    var actor: String? = null,
    var director: String? = null,
    var kind: String? = null,
    var year: String? = null,
    var updateTime: String? = null,
    var intro: String? = null,
    var filmUrl: String? = null
) : Parcelable {
    /**
     * The read side in createFromParcel has no names, only positions. Inserting a field between
     * name and coverUrl here, for example, would make every later property receive its neighbour's
     * value unless the reads change too.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(filmList)
        out.writeString(name)
        out.writeString(coverUrl)
        out.writeString(starring)
        out.writeString(actor)
        out.writeString(director)
        out.writeString(kind)
        out.writeString(year)
        out.writeString(updateTime)
        out.writeString(intro)
        out.writeString(filmUrl)
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * The static CREATOR field is required for Parcel to rebuild FilmExploreRule instances.
         */
        @JvmField val CREATOR =  object: Parcelable.Creator<FilmExploreRule> {
            override fun createFromParcel(src: Parcel) =
                FilmExploreRule(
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
            // Creates an array of nulls for typed array unparcelling.
            override fun newArray(size: Int) = arrayOfNulls<FilmExploreRule>(size)
        }
    }
}
