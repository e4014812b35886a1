/*
 * Gson wrapper that maps the pay_config object to a parcelable PayChannelConfig.
 */
package com.frame.plank.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PayConfig(
    @SerializedName("pay_config")
    val payChannel: PayChannelConfig? = null
) : Parcelable
