/*
 * A throwable handler that drops every error it receives.
 */
package com.frame.tts.baidu2

object IgnoreExceptionHandler : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        // 忽略异常
    }
}
