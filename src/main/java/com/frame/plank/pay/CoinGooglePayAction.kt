/*
 * Starts a coin purchase through Google Pay with the token stored for that channel in
 * GatherPayConfig, and passes the outcome to the config's callbacks. A missing token comes back
 * from getChannelText as an empty string, so the action fails before any purchase starts.
 */
package com.frame.plank.pay

import app.util2.AppServices
import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.plank.R

class CoinGooglePayAction (
    private val gatherPayConfig: GatherPayConfig, private val activity: ActivityFrame
): Function0<Unit> {
    override fun invoke() {
        val channel = PayChannel.GooglePay
        val token = gatherPayConfig.getChannelText(channel)
        if (token.isEmpty()) {
            gatherPayConfig.onChannelFailed?.invoke(channel, activity.getString(R.string.plank_pay_fail))
        } else {
            // Only the boolean decides the outcome; on failure the message is always the
            // plank_pay_fail string.
            AppServices.getUserCenterService().toBuyCoinUseGooglePay(activity, token) { isSuccess,result ->
                if (isSuccess) {
                    gatherPayConfig.onChannelSelected?.invoke(PayChannel.GooglePay)
                } else {
                    gatherPayConfig.onChannelFailed?.invoke(
                        PayChannel.GooglePay,
                        activity.getString(R.string.plank_pay_fail)
                    )
                }
            }
        }
    }
}
