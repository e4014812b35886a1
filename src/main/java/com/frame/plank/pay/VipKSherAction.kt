/*
 * Buys VIP through KSher with the VIP info from GatherPayConfig and sends the boolean result to
 * the config's success or failure callback.
 */
package com.frame.plank.pay

import app.util2.AppServices
import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.plank.R

class VipKSherAction (
    private val activity: ActivityFrame,private val gatherPayConfig: GatherPayConfig
): Function0<Unit> {
    override fun invoke() {
        // vipInfo must be assigned before invoke; if it is null, the !! throws
        // NullPointerException.
        AppServices.getUserCenterService().toBuyVipUseKSher(
            activity, gatherPayConfig.vipInfo!!
        ) { isSuccess ->
            // KSher 支付结果回调处理
            if (isSuccess) {
                gatherPayConfig.onChannelSelected?.invoke(PayChannel.KSher)
            } else {
                gatherPayConfig.onChannelFailed?.invoke(PayChannel.KSher, activity.getString(R.string.plank_pay_fail))
            }
        }
    }
}
