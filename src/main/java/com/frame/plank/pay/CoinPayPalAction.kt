/*
 * Starts a coin purchase through PayPal with the token held in GatherPayConfig, and reports the
 * outcome through the config's callbacks. When no token was recorded for PayPal, the empty string
 * from getChannelText leads straight to the failure callback.
 */
package com.frame.plank.pay

import app.util2.AppServices
import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.plank.R

class CoinPayPalAction (
    private val gatherPayConfig: GatherPayConfig, private val activity: ActivityFrame
): Function0<Unit> {
    override fun invoke() {
        val channel = PayChannel.PayPal
        val token = gatherPayConfig.getChannelText(channel)
        if (token.isEmpty()) {
            gatherPayConfig.onChannelFailed?.invoke(channel, activity.getString(R.string.plank_pay_fail))
        } else {
            // Only the boolean is used; a failure always reports the plank_pay_fail string.
            AppServices.getUserCenterService().toBuyCoinUsePayPal(activity, token) { isSuccess, errorMsg ->
                if (isSuccess) {
                    gatherPayConfig.onChannelSelected?.invoke(PayChannel.PayPal)
                } else {
                    gatherPayConfig.onChannelFailed?.invoke(
                        PayChannel.PayPal,
                        activity.getString(R.string.plank_pay_fail)
                    )
                }
            }
        }
    }
}
