/*
 * Holds a payment result with a pay string, an order number and two optional nested order objects,
 * and carries it across a Parcel. writeToParcel and PayDataCreator.createFromParcel work by
 * position, so both must handle the fields in the same order. Each nullable nested object is
 * preceded by an int flag, 0 for absent and 1 for present.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

data class PayData(
    val pay: String = "",
    val order_no: String = "",
    val ksher_order: KSherOrderData? = null,
    val paypal_order: PayPalOrderData? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayData> = PayDataCreator()

        /**
         * 会员
         */
        const val TYPE_VIP = 1

        /**
         * 蜜豆
         */
        const val TYPE_MIDOU = 2
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pay) // 1
        out.writeString(order_no) // 2

        // The flag lets the reader know whether the nested object's own fields follow; without it
        // the next fields would be read from the wrong offset.
        if (ksher_order == null) { // 3
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ksher_order.writeToParcel(out, flags)
        }
        if (paypal_order == null) { // 4
            out.writeInt(0)
        } else {
            out.writeInt(1)
            paypal_order.writeToParcel(out, flags)
        }
    }

    class PayDataCreator : Parcelable.Creator<PayData> {
        /**
         * Reads in exactly the write order, consuming each flag before deciding whether to parse
         * the nested object; the two strings are non-null on write, so the !! checks hold for
         * parcels produced by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = PayData(
            parcel.readString()!!, // 1
            parcel.readString()!!, // 2
            if (parcel.readInt() == 0) null else KSherOrderData.CREATOR.createFromParcel(parcel), // 3
            if (parcel.readInt() == 0) null else PayPalOrderData.CREATOR.createFromParcel(parcel) // 4
        )

        /**
         * Parcelable array factory; every slot starts as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<PayData?>(size)
    }
}
