/*
 * Holds no state. Writing stores one int, 1, and reading consumes one int and returns a new empty
 * item, so reads and writes stay in step.
 */
package com.frame.book.page.meshstore.provider

import android.os.Parcel
import android.os.Parcelable

class WebAndLocalEntryItem:Parcelable{
    companion object CREATOR:Parcelable.Creator<WebAndLocalEntryItem>{
        override fun createFromParcel(parcel:Parcel):WebAndLocalEntryItem {
            parcel.readInt()
            return WebAndLocalEntryItem()
        }

        override fun newArray(size:Int):Array<WebAndLocalEntryItem?> = arrayOfNulls(size)
    }

    override fun describeContents():Int = 0
    override fun writeToParcel(out:Parcel,flags:Int) = with(out){
        writeInt(1)
    }
}
