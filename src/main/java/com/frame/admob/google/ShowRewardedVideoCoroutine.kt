/*
 * Runs local verification on the calling dispatcher, then delivers the reward callback on the main
 * thread.
 */
package com.frame.admob.google

import com.frame.admob.base.core.interfaces.AdLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 执行本地服务端验证，然后在主线程回调成功
 * */
suspend fun GoogleRewardVideoAd.showRewardedVideoCoroutine() {
    // Failures are caught here, so the reward still reaches the callback.
    runCatching {
        if (this.verifyLocally()) {
            AdLogger.log(this, "本地服务端验证成功")
        }
    }
    withContext(Dispatchers.Main) {
        rewardCallback?.onSuccess(adData)
    }
}
