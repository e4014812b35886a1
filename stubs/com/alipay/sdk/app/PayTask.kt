// Stands in for the Alipay payment SDK (not served here): with no wallet to open, every payment
// ends as cancelled by the user, so nothing is ever paid.
package com.alipay.sdk.app

import android.app.Activity

/**
 * payV2 ignores both arguments and the activity, which Alipay's PayTask uses to carry out the
 * payment.
 */
class PayTask(private val activity: Activity) {

    /**
     * Answers the result fields of a payment: "resultStatus" 6001 (cancelled), no result text.
     */
    fun payV2(orderInfo: String, showLoading: Boolean): Map<String, String> =
        mapOf("resultStatus" to "6001", "memo" to "payment cancelled", "result" to "")
}

object EnvUtils {
    enum class EnvEnum { ONLINE, SANDBOX }

    @Volatile
    private var env: EnvEnum = EnvEnum.ONLINE

    @JvmStatic
    fun setEnv(env: EnvEnum) {
        this.env = env
    }

    @JvmStatic
    fun isSandBox(): Boolean = env == EnvEnum.SANDBOX
}
