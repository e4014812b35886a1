package com.frame.plank.pay

import services.AppServices
import utils.ResUtils
import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.plank.R

/**
 * Buys VIP with the in-app coin balance held by the dialog, checking the balance locally before
 * calling the service.
 */
class BuyVipCoinAction(
    private val payDialog: PlankPayDialog,
    private val gatherPayConfig: GatherPayConfig,
    private val activity: ActivityFrame
) : Function0<Unit> {

    override fun invoke() {
        // The price is truncated to Int, so a balance of 9 against a price of 9.5 passes this
        // check.
        if (payDialog.midouBalance < gatherPayConfig.vipInfo!!.payMiDou().toInt()) {
            gatherPayConfig.onChannelFailed?.invoke(PayChannel.Coin, ResUtils.getString("野果余额不足，请先充值"))
            // Returning here means the purchase service is never called when the balance is short.
            return
        }
        AppServices.userCenterService().toBuyVipUseCoin(activity, gatherPayConfig.vipInfo!!) { success ->
            if (success) {
                gatherPayConfig.onChannelSelected?.invoke(PayChannel.Coin)
            } else {
                gatherPayConfig.onChannelFailed?.invoke(
                    PayChannel.Coin, activity.getString(R.string.plank_pay_fail)
                )
            }
        }
    }
}
