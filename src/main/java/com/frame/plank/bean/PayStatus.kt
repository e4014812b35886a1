/*
 * Carries an integer payment status with a parcel round trip and a success check.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

data class PayStatus(
    val status: Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayStatus> = PayStatusCreator()
    }

    /**
     * Only status 1 counts as success; the default 0 and every other value give false.
     */
    fun success() = status == 1

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(status) // 1
    }

    class PayStatusCreator : Parcelable.Creator<PayStatus> {
        override fun createFromParcel(parcel: Parcel) = PayStatus(
            parcel.readInt() // 1
        )

        override fun newArray(size: Int) = arrayOfNulls<PayStatus?>(size)
    }
}
