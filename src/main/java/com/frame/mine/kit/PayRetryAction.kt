/*
 * Fail-button action for the Ksher Pay dialog. It asks KsherPayHelper to launch the order request
 * again with 1 and the original order and callback.
 */
package com.frame.mine.kit

import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.plank.bean.PayData

/**
 * 用户选择支付失败
 */
class PayRetryAction(
    private val ksherPayHelper: KsherPayHelper,
    private val activity: ActivityFrame,
    private val payInfo: PayData,
    private val callback: PayCallback
) : Function0<Unit> {
    override fun invoke() {
        ksherPayHelper.launchOrderRequest(activity, payInfo, 1, callback)
    }
}
