/*
 * Wraps a list of HelpData, filled by Gson from the "help_list" key, so it can pass through an
 * Android Parcel. writeToParcel and HelpWrapperDataCreator must agree on one layout: a presence
 * flag, a count, then a flag before each entry.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HelpWrapperData(
    @SerializedName("help_list")
    val list:List<HelpData?>? = null):Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        val list = this.list
        // A null list writes only a 0 flag and no count, so reading returns null rather than an
        // empty list.
        if (list == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(list.size)
            for (data in list) {
                // A null entry writes 0 and nothing more. For example, [a, null] writes 1, 2, 1,
                // a's fields, 0.
                if (data == null) {
                    out.writeInt(0)
                    continue
                }
                out.writeInt(1)
                data.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpWrapperData> = HelpWrapperDataCreator()
    }

    class HelpWrapperDataCreator:Parcelable.Creator<HelpWrapperData> {
        override fun createFromParcel(parcel: Parcel): HelpWrapperData {
            var list: ArrayList<HelpData?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    // HelpData.CREATOR must consume exactly the bytes that HelpData.writeToParcel
                    // produced, or every later entry is misread.
                    list.add(if (parcel.readInt() == 0) null else HelpData.CREATOR.createFromParcel(parcel))
                }
            }
            return HelpWrapperData(list)
        }

        override fun newArray(size: Int): Array<HelpWrapperData?> {
            return arrayOfNulls(size)
        }

    }
}
