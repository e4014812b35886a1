package com.frame.mine.kit

import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.plank.bean.PayData
import config.AppConfig
import env.EnvironmentHolder
import kotlinx.coroutines.CoroutineScope

class AliPayHelper(val scope: CoroutineScope) {
    init {
        // Release builds set ONLINE at once, while other builds set SANDBOX later inside a
        // coroutine on the given scope.
        if (AppConfig.isReleaseApp) {
            EnvironmentHolder.current = EnvironmentHolder.Environment.ONLINE
        } else {
            scope.tryLaunch {
                EnvironmentHolder.current = EnvironmentHolder.Environment.SANDBOX
            }
        }
    }

    val channelName = "AliPay"
    val lazyClient = lazy { ApiClient(getBackgroundHandler(), ClientConfig.default()) }

    fun startPay(
        activity: ActivityFrame, onResult: ((PayResultState) -> Unit)?, data: PayData?
    ) {
        activity.lifecycleScope.tryLaunch {
            // 调起支付 SDK，并按返回结果回调支付状态
            val payClient = getPayClient(activity)
            // Null PayData gives null for all three arguments, and orEmpty turns a null result
            // into an empty one.
            val payResult = payClient.invoke(
                data?.bizContent, data?.merPrivateKey, data?.appId
            ).orEmpty()

            // For "repay" or "CONFIRM_PAY", status "1019" means PENDING and any other status is
            // FAIL; any unknown payType also falls to FAIL.
            when (payResult.payType) {
                "repay", "CONFIRM_PAY" -> {
                    val status = payResult.status
                    if ("1019" == status) {
                        onResult?.invoke(PayResultState.PENDING)
                    } else {
                        onResult?.invoke(PayResultState.FAIL)
                    }
                }

                "cancel", "CANCEL" -> onResult?.invoke(PayResultState.CANCEL)
                "success" -> onResult?.invoke(PayResultState.SUCCESS)
                else -> onResult?.invoke(PayResultState.FAIL)
            }
        }
    }
}
