/*
 * Carries one search result, its book source and a loading flag through an Android Parcel.
 * writeToParcel writes the book as JSON text, then the source as a nested parcelable, then the
 * flag as an int, and createFromParcel must read them back in that same order, or each field would
 * read another field's bytes.
 */
package com.frame.fengshen.fragment.bookdetail

import android.os.Parcel
import android.os.Parcelable
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.SearchBook
import app.util.JsonUtils

data class ChangeBookSource(var book: SearchBook,var bookSource: BookSource,val loading:Boolean):Parcelable
{
    companion object
    {
        // @JvmField exposes CREATOR as a static field, which is where Android looks for a
        // Parcelable's creator.
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeBookSource> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ChangeBookSource>
    {
        override fun newArray(size:Int): Array<ChangeBookSource?>
        {
            return kotlin.arrayOfNulls(size)
        }

        override fun createFromParcel(parcel:Parcel): ChangeBookSource
        {
            return ChangeBookSource(
                // SearchBook is a plain Room entity, so it travels as its JSON text.
                book = JsonUtils.fromJson(SearchBook::class.java, parcel.readString()) as SearchBook,
                bookSource = parcel.readParcelable(ChangeBookSource::class.java.classLoader) as BookSource,
                loading = parcel.readInt() != 0
            )
        }
    }

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(out:Parcel, flags:Int)
    {
        out.writeString(JsonUtils.toJson(this.book))
        out.writeParcelable(this.bookSource, flags)
        // The flag is written as 1 or 0, and createFromParcel treats any non-zero int as true.
        out.writeInt(if ((this.loading)) 1 else 0)
    }
}
