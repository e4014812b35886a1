/*
 * Holds one entry in the RSS strip: a drawable icon, a label and the action a tap runs. It is
 * flattened into a Parcel by writeToParcel and rebuilt by CREATOR.
 */
package com.book.find.page.rss

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import java.io.Serializable

data class RssEntryOption(
    @param:DrawableRes val icon: Int,
    val name: String,
    val onClick: () -> Unit
) : Parcelable {
    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<RssEntryOption> =
            object : Parcelable.Creator<RssEntryOption> {
                override fun createFromParcel(source: Parcel): RssEntryOption {
                    // Reads the fields in the order writeToParcel writes them: int icon, string
                    // name, then serialized onClick. Changing the order on only one side misaligns
                    // every field after it.
                    return RssEntryOption(
                        source.readInt(),
                        source.readString()!!,
                        source.readSerializable() as () -> Unit
                    )
                }

                override fun newArray(size: Int): Array<RssEntryOption?> {
                    return arrayOfNulls<RssEntryOption>(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.icon)
        dest.writeString(this.name)
        dest.writeSerializable(this.onClick as Serializable)
    }
}
