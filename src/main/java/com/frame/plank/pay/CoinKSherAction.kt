/*
 * Starts a coin purchase through KSher with the token recorded in the shared GatherPayConfig, and
 * sends the result to its callbacks. An empty token, meaning nothing was recorded for KSher, fails
 * at once without calling the service.
 */
package com.frame.plank.pay

import app.util2.AppServices
import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.plank.R

class CoinKSherAction (
    private val gatherPayConfig: GatherPayConfig, private val activity: ActivityFrame
): Function0<Unit> {
    override fun invoke() {
        val channel = PayChannel.KSher
        val token = gatherPayConfig.getChannelText(channel)
        if (token.isEmpty()) {
            gatherPayConfig.onChannelFailed?.invoke(channel, activity.getString(R.string.plank_pay_fail))
        } else {
            // The result comes back as a boolean; true selects KSher, false reports
            // plank_pay_fail.
            AppServices.getUserCenterService().toBuyCoinUseKSherPay(activity, token) { isSuccess ->
                if (isSuccess) {
                    gatherPayConfig.onChannelSelected?.invoke(PayChannel.KSher)
                } else {
                    gatherPayConfig.onChannelFailed?.invoke(
                        PayChannel.KSher,
                        activity.getString(R.string.plank_pay_fail)
                    )
                }
            }
        }
    }
}
