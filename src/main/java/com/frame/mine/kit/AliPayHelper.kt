package com.frame.mine.kit

import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.plank.bean.PayData
import config.AppConfig
import com.alipay.sdk.app.EnvUtils
import kotlinx.coroutines.CoroutineScope

class AliPayHelper(val scope: CoroutineScope) {
    init {
        // Release builds pay online at once, while other builds switch the SDK to its sandbox
        // inside a coroutine on the given scope.
        if (AppConfig.isReleaseApp) {
            EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE)
        } else {
            scope.tryLaunch(block = AliPaySandboxAction())
        }
    }

    val channelName = "AliPay"
    val lazyClient = lazy(BackgroundHandlerProvider(this))

    fun startPay(
        activity: ActivityFrame, onResult: ((PayResultState) -> Unit)?, data: PayData?
    ) {
        // 调起支付 SDK，并按返回结果回调支付状态; without order data the payment fails at once.
        if (data == null) {
            onResult?.invoke(PayResultState.FAIL)
            return
        }
        startPayCoroutine(activity, data) { onResult?.invoke(it) }
    }
}
