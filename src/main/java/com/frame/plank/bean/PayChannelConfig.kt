/*
 * Parcelable set of payment channel flags kept as strings, where each check treats the value "0"
 * as enabled. The Huawei check also needs the app to run on the huawei channel or the user center
 * service to report Huawei pay ready.
 */
package com.frame.plank.bean

import android.os.Parcelable
import app.util.AppChannel
import kotlinx.parcelize.Parcelize
import app.util2.AppServices
import text.isEqual

@Parcelize
data class PayChannelConfig(
    val PAYPAL_ENABLED: String? = "",
    val GOOGLEPAY_ENABLED: String? = "",
    val ALIPAY_ENABLED: String? = "",
    val HUAWEIPAY_ENABLED: String? = "",
    val KSHERPAY_ENABLED: String? = ""
) : Parcelable {

    fun isPayPalEnabled(): Boolean {
        return PAYPAL_ENABLED.isEqual("0")
    }

    fun isGooglePayEnabled(): Boolean {
        return GOOGLEPAY_ENABLED.isEqual("0")
    }

    fun isAliPayEnabled(): Boolean {
        return ALIPAY_ENABLED.isEqual("0")
    }

    fun isHuaWeiPayEnabled(): Boolean {
        // A flag other than "0" turns Huawei pay off before the channel or service is checked.
        if (!HUAWEIPAY_ENABLED.isEqual("0")) {
            return false
        }
        // 在华为市场上默认华为支付可用
        if (AppChannel.getChannel().isEqual("huawei")) {
            return true
        }
        // On any other channel, readiness comes from the user center service.
        return AppServices.getUserCenterService().isHuaWeiPayReady()
    }

    fun isKSherEnabled(): Boolean {
        return KSHERPAY_ENABLED.isEqual("0")
    }
}
