/*
 * Starts a coin purchase through AliPay with the token held in the shared GatherPayConfig, and
 * reports the outcome through that config's success and failure callbacks. If recordChannelToken
 * was never called for AliPay, the token is empty and the action fails at once.
 */
package com.frame.plank.pay

import app.util2.AppServices
import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.plank.R

class CoinAliPayAction (
    private val gatherPayConfig: GatherPayConfig, private val activity: ActivityFrame
): Function0<Unit> {
    override fun invoke() {
        val channel = PayChannel.AliPay
        val token = gatherPayConfig.getChannelText(channel)
        // An empty token reports failure without calling the user-center service.
        if (token.isEmpty()) {
            gatherPayConfig.onChannelFailed?.invoke(channel, activity.getString(R.string.plank_pay_fail))
        } else {
            // Success marks AliPay as the selected channel; failure sends the plank_pay_fail
            // string.
            AppServices.getUserCenterService().toBuyCoinUseAliPay(activity, token) { isSuccess ->
                if (isSuccess) {
                    gatherPayConfig.onChannelSelected?.invoke(PayChannel.AliPay)
                } else {
                    gatherPayConfig.onChannelFailed?.invoke(
                        PayChannel.AliPay,
                        activity.getString(R.string.plank_pay_fail)
                    )
                }
            }
        }
    }
}
