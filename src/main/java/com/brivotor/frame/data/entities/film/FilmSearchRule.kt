/*
 * Holds a film source's search result rules and writes them to and from a Parcel by hand.
 */
package com.brivotor.frame.data.entities.film

import android.os.Parcel
import android.os.Parcelable

/**
 * Rule strings for a film source's search results: the list, and per film its name, cover,
 * intro and detail link. Every field may be null.
 */
data class FilmSearchRule(
    var filmList: String? = null,
    var name: String? = null,
    var coverUrl: String? = null,
    var intro: String? = null,
    var filmUrl: String? = null
) : Parcelable {
    /**
     * Fields are written in a fixed order, and createFromParcel reads them back by position in
     * that same order, so a new field must go in the same place in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(filmList)
        out.writeString(name)
        out.writeString(coverUrl)
        out.writeString(intro)
        out.writeString(filmUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<FilmSearchRule> {
            override fun createFromParcel(src: Parcel) = FilmSearchRule(
                src.readString(), src.readString(), src.readString(), src.readString(), src.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<FilmSearchRule>(size)
        }
    }
}
