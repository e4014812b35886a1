/*
 * Sets the Alipay SDK environment when run as a suspend action: sandbox for non-release builds,
 * online for release builds.
 */
package com.frame.mine.kit

import com.alipay.sdk.app.EnvUtils
import config.AppConfig
import kotlinx.coroutines.CoroutineScope

class AliPaySandboxAction :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val sandbox = !AppConfig.isReleaseApp
        EnvUtils.setEnv(if (sandbox) EnvUtils.EnvEnum.SANDBOX else EnvUtils.EnvEnum.ONLINE)
    }
}
