/*
 * Wraps a single nullable pay_url and writes it to, and reads it back from, a Parcel as one
 * string.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

data class PayPalOrderData(
    val pay_url: String? = null
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PayPalOrderData> = PayPalOrderDataCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so a null pay_url round-trips
        // without a separate presence flag.
        out.writeString(pay_url) // 1
    }

    class PayPalOrderDataCreator : Parcelable.Creator<PayPalOrderData> {
        override fun createFromParcel(parcel: Parcel) = PayPalOrderData(
            parcel.readString()// 1
        )

        override fun newArray(size: Int) = arrayOfNulls<PayPalOrderData?>(size)
    }
}
