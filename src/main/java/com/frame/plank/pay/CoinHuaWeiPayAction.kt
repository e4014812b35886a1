/*
 * Starts a coin purchase through HuaWei Pay with the token recorded for that channel in
 * GatherPayConfig, and reports success or failure through the config's callbacks. If no token was
 * stored, getChannelText returns an empty string and the failure callback runs at once.
 */
package com.frame.plank.pay

import app.util2.AppServices
import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.plank.R

class CoinHuaWeiPayAction (
    private val gatherPayConfig: GatherPayConfig, private val activity: ActivityFrame
): Function0<Unit> {
    override fun invoke() {
        val channel = PayChannel.HuaWeiPay
        val token = gatherPayConfig.getChannelText(channel)
        if (token.isEmpty()) {
            gatherPayConfig.onChannelFailed?.invoke(channel, activity.getString(R.string.plank_pay_fail))
        } else {
            // On failure the plank_pay_fail string is reported, not the message the service passes
            // to this callback.
            AppServices.getUserCenterService().toBuyCoinUseHuaWeiPay(activity, token) { isSuccess, errorMsg ->
                if (isSuccess) {
                    gatherPayConfig.onChannelSelected?.invoke(PayChannel.HuaWeiPay)
                } else {
                    gatherPayConfig.onChannelFailed?.invoke(
                        PayChannel.HuaWeiPay,
                        activity.getString(R.string.plank_pay_fail)
                    )
                }
            }
        }
    }
}
