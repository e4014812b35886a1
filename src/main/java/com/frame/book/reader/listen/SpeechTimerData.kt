/*
 * Wraps a ListenTimeOption so it can travel in a Parcel, writing only the enum constant's name and
 * restoring it with valueOf.
 */
package com.frame.book.reader.listen

import android.os.Parcel
import android.os.Parcelable

data class SpeechTimerData(
    val timer: ListenTimeOption
):Parcelable {
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<SpeechTimerData> = object : Parcelable.Creator<SpeechTimerData> {
            override fun createFromParcel(parcel: Parcel): SpeechTimerData {

                // A null string or an unknown constant name throws here.
                return SpeechTimerData(ListenTimeOption.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<SpeechTimerData?> {
                return arrayOfNulls<SpeechTimerData?>(size)
            }
        }
    }

    override fun describeContents(): Int {

        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.timer.name)

    }
}
