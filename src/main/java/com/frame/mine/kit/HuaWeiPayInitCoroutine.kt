/*
 * Runs the pay environment-readiness check on the application context, passing true.
 */
package com.frame.mine.kit

import app.AppHolder

class HuaWeiPayInitCoroutine(private val pay: HuaWeiPay) {

    suspend operator fun invoke() {
        pay.isEnvReady(AppHolder.application, true)
    }

}
