/*
 * Runs an Alipay VIP purchase through the user center service and reports the outcome through the
 * pay config's channel callbacks.
 */
package com.frame.plank.pay

import app.util2.AppServices
import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.plank.R

class BuyVipAliPayAction(
    private val activity: ActivityFrame,
    private val gatherPayConfig: GatherPayConfig
) : Function0<Unit> {

    override fun invoke() {
        // vipInfo must be set before invoking or the !! throws; a failed purchase passes a
        // localized failure message.
        AppServices.getUserCenterService().toBuyVipUseAlipay(activity, gatherPayConfig.vipInfo!!) { success ->
            if (success) {
                gatherPayConfig.onChannelSelected?.invoke(PayChannel.AliPay)
            } else {
                gatherPayConfig.onChannelFailed?.invoke(
                    PayChannel.AliPay, activity.getString(R.string.plank_pay_fail)
                )
            }
        }
    }
}
