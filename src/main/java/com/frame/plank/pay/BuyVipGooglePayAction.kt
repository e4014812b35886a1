/*
 * Starts a Google Pay VIP purchase via the user center service and forwards the result to the pay
 * config's channel callbacks.
 */
package com.frame.plank.pay

import app.util2.AppServices
import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.plank.R

class BuyVipGooglePayAction(
    private val activity: ActivityFrame,
    private val gatherPayConfig: GatherPayConfig
) : Function0<Unit> {

    override fun invoke() {
        // The callback's second argument is ignored; only the success flag picks between the
        // selected and failed callbacks.
        AppServices.getUserCenterService().toBuyVipUseGooglePay(activity, gatherPayConfig.vipInfo!!) { success, _ ->
            if (success) {
                gatherPayConfig.onChannelSelected?.invoke(PayChannel.GooglePay)
            } else {
                gatherPayConfig.onChannelFailed?.invoke(
                    PayChannel.GooglePay, activity.getString(R.string.plank_pay_fail)
                )
            }
        }
    }
}
