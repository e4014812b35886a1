/*
 * Film source list bundled with an integer maxVersion. It is parceled as the version, then the
 * list size, then each source written with writeParcelable.
 */
package com.frame.fengshen.bean

import android.os.Parcel
import android.os.Parcelable
import com.brivotor.frame.data.entities.film.FilmSource

/**
 * ================================================
 * 影视源
 *
 * ================================================
 */
class FilmSourceWrap(
    val maxVersion: Int,
    val list: List<FilmSource>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    class FilmSourceWrapCreator : Parcelable.Creator<FilmSourceWrap> {
        override fun createFromParcel(source: Parcel): FilmSourceWrap {
            // Arguments are evaluated left to right, so maxVersion is read before the count, which
            // matches writeToParcel. The count is read once as the range end, and a null element
            // makes the !! throw.
            return FilmSourceWrap(
                source.readInt(),
                mutableListOf<FilmSource>().apply {
                    for (i in 0 until source.readInt()) {
                        this += source.readParcelable<FilmSource>(FilmSourceWrap::class.java.classLoader)!!
                    }
                })
        }

        override fun newArray(size: Int): Array<FilmSourceWrap?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order of writes here is the format the creator depends on.
        dest.writeInt(maxVersion)
        dest.writeInt(list.size)
        list.stream().forEach { dest.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilmSourceWrap> = FilmSourceWrapCreator()
    }
}
