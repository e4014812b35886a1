/*
 * Carries an order record of nullable strings and nullable booleans and converts it to a Parcel
 * and back. writeToParcel writes twelve strings, then three flagged booleans, then four more
 * strings. createFromParcel reads that same sequence straight into the constructor's positional
 * arguments. A field that is added or moved must change both methods and the constructor order
 * together, or every later value is read into the wrong field.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable

data class KSherOrderData(
    val note: String? = null,
    val status: String? = null,
    val signature: String? = null,
    val acquirer: String? = null,
    val mid: String? = null,
    val error_message: String? = null,
    val timestamp: String? = null,
    val merchant_order_id: String? = null,
    val reference: String? = null,
    val gateway_order_id: String? = null,
    val amount: String? = null,
    val currency: String? = null,
    val cleared: Boolean? = null,
    val force_clear: Boolean? = null,
    val locked: Boolean? = null,
    val order_type: String? = null,
    val error_code: String? = null,
    val api_name: String? = null,
    val id: String? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.run{
            writeString(note)
            writeString(status)
            writeString(signature)
            writeString(acquirer)
            writeString(mid)
            writeString(error_message)
            writeString(timestamp)
            writeString(merchant_order_id)
            writeString(reference)
            writeString(gateway_order_id)
            writeString(amount)
            writeString(currency)
            // Nullable booleans: a presence flag, then the value as 1 or 0
            cleared?.let { writeInt(1); writeInt(if (it) 1 else 0) }?:writeInt(0)
            force_clear?.let { writeInt(1); writeInt(if (it) 1 else 0) }?:writeInt(0)
            locked?.let { writeInt(1); writeInt(if (it) 1 else 0) }?:writeInt(0)
            writeString(order_type)
            writeString(error_code)
            writeString(api_name)
            writeString(id)
        }
    }

    companion object CREATOR : Parcelable.Creator<KSherOrderData>{

        override fun createFromParcel(parcel: Parcel): KSherOrderData {
            // Arguments are evaluated left to right in the write order; for each boolean the flag
            // is read first and the value int only when the flag is nonzero, so a null consumes
            // exactly the one int written for it.
            return KSherOrderData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<KSherOrderData?> {
            return arrayOfNulls(size)
        }
    }

}
