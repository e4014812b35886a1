/*
 * Holds the icon, message, button text and optional button action for the error state; copyWithMsg
 * changes only the message and keeps every other field.
 */
package com.frame.plank.loadsir

import com.android.billingclient.api.i0_2
import com.frame.plank.R

data class ErrorConfig(
    val iconRes: Int = R.drawable.plank_loadsir_empty,
    val msg: String = i0_2.d("哎呀，这里什么都没有~"),
    val rbText: String = "",
    val rbPressed: (() -> Unit)? = null
) {
    fun copyWithMsg(msg: String): ErrorConfig {
        return copy(msg = msg)
    }
}
