/*
 * Pairs a BookSource with an integer action code and parcels both, so the pair can pass between
 * Android components. Code 0 means create and 1 means update.
 */
package com.frame.fengshen.bean

import android.os.Parcel
import android.os.Parcelable
import com.brivotor.frame.data.entities.BookSource

class UpdateBookSourceData(
    val type: Int,
    val source: BookSource
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any code other than 0 or 1 makes both isCreate and isUpdate return false.
     */
    fun isCreate(): Boolean {
        return type == 0
    }

    fun isUpdate(): Boolean {
        return type == 1
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        // The type is written before the source, and the creator reads them back in that order.
        out.writeParcelable(source, flags)
    }

    class UpdateBookSourceDataCreator : Parcelable.Creator<UpdateBookSourceData> {
        override fun createFromParcel(parcel: Parcel): UpdateBookSourceData {
            return UpdateBookSourceData(
                parcel.readInt(),
                parcel.readParcelable<BookSource>(UpdateBookSourceData::class.java.classLoader) as BookSource
            )
        }

        override fun newArray(size: Int): Array<UpdateBookSourceData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = UpdateBookSourceDataCreator()
    }
}
