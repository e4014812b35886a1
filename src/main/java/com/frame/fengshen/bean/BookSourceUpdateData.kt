/*
 * Pair of book source lists, one of sources to update and one of sources to create. They can be
 * merged into one tagged list or sent across Parcel. Each list is parceled as its count followed
 * by every element written with writeParcelable, update list first. The creator reads both lists
 * back in that order into new mutable lists.
 */
package com.frame.fengshen.bean

import android.os.Parcel
import android.os.Parcelable
import com.brivotor.frame.data.entities.BookSource

class BookSourceUpdateData(
    val update: List<BookSource>,
    val create: List<BookSource>
) : Parcelable {

    fun isEmpty(): Boolean {
        return update.isEmpty() && create.isEmpty()
    }

    /**
     * Created sources come first, tagged 0, and updated ones follow, tagged 1. With two created
     * and one updated source, the tags read 0, 0, 1.
     */
    fun allUpdateBookSource(): MutableList<UpdateBookSourceData> {
        return mutableListOf<UpdateBookSourceData>().apply {
            addAll(create.map { UpdateBookSourceData(0, it) })
            addAll(update.map { UpdateBookSourceData(1, it) })
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(update.size)
        update.stream().forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(create.size)
        create.stream().forEach {
            dest.writeParcelable(it, flags)
        }
    }

    class BookSourceUpdateDataCreator : Parcelable.Creator<BookSourceUpdateData> {
        override fun createFromParcel(source: Parcel): BookSourceUpdateData {
            return BookSourceUpdateData(
                mutableListOf<BookSource>().apply {
                    // The end of the range is read once, before the loop starts, so the count is
                    // consumed before any element. If an entry reads back as null, the !! throws.
                    for (i in 0 until source.readInt()) {
                        this += source.readParcelable<BookSource>(BookSourceUpdateData::class.java.classLoader)!!
                    }
                },
                mutableListOf<BookSource>().apply {
                    for (i in 0 until source.readInt()) {
                        this += source.readParcelable<BookSource>(BookSourceUpdateData::class.java.classLoader)!!
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<BookSourceUpdateData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookSourceUpdateData> = BookSourceUpdateDataCreator()
    }
}
