/*
 * Describes one platform entry as an id, two integer flags and an optional client type string. It
 * is parceled as three ints followed by a nullable string, and is read back in the same order.
 */
package com.frame.mine.bean

import android.os.Parcel
import android.os.Parcelable

data class UsePlatformData(
    val id: Int,
    val phone_type: Int,
    val current: Int,
    val client_type: String?=""
) : Parcelable {
    /**
     * Returns true only when phone_type is exactly 1. Any other value, including 0, gives false.
     */
    fun isAndroidPlatform(): Boolean = phone_type == 1
    /**
     * Returns true only when current equals 1, so every other value counts as not current.
     */
    fun isCurrentPlatform(): Boolean = current == 1
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is id, phone_type, current, client_type. The creator reads in this same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(id)
            writeInt(phone_type)
            writeInt(current)
            writeString(client_type)
        }
    }
    class UsePlatformDataCreator: Parcelable.Creator<UsePlatformData> {
        /**
         * The default of "" for client_type does not apply here, because all four arguments are
         * passed. A null that was written comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): UsePlatformData {
            return UsePlatformData(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<UsePlatformData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UsePlatformData> = UsePlatformDataCreator()
    }
}
