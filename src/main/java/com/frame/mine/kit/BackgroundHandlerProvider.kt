/*
 * Supplies a Handler on a newly started HandlerThread named after the helper's channelName; each
 * invoke starts another thread.
 */
package com.frame.mine.kit

import android.os.Handler
import android.os.HandlerThread

class BackgroundHandlerProvider(
    private val helper: AliPayHelper
) : () -> Handler {
    override fun invoke(): Handler {
        return HandlerThread(helper.channelName)
            .apply {
                start()
            }
            .run {
                Handler(looper)
            }
    }
}
