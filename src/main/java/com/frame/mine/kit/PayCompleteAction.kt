/*
 * Success-button action for the Ksher Pay dialog. It sends the same activity, order and callback
 * to launchOrderRequest, with 4 where PayRetryAction passes 1.
 */
package com.frame.mine.kit

import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.plank.bean.PayData

/**
 * 用户选择确认支付
 */
class PayCompleteAction(
    private val ksherPayHelper: KsherPayHelper,
    private val activity: ActivityFrame,
    private val payInfo: PayData,
    private val callback: PayCallback
) : Function0<Unit> {
    override fun invoke() {
        ksherPayHelper.launchOrderRequest(activity, payInfo, 4, callback)
    }
}
