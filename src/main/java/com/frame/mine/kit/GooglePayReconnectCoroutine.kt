/*
 * Builds the handler that runs when a GooglePay connection is forcibly dropped. It records the
 * error, waits, then retries a bounded number of times.
 */
package com.frame.mine.kit

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import activity.ActivityCheckHelper

object GooglePayReconnectCoroutineHolder {
    fun GooglePay.getForceDisconnect() : (String) -> Unit{
        return { error ->
            GlobalScope.launch {
                // This locks on the GooglePay instance so the state write does not interleave with
                // other synchronized access to it.
                synchronized(this@getForceDisconnect){ setupState = false to error }
                delay(3000)
                // reconnect only while an activity is active, until the retry limit is reached
                if (ActivityCheckHelper.instance.activityCount!=0){
                    // If lazyDefault.value is 3 and responseCode is 2, it reconnects and
                    // responseCode becomes 3. The next drop then sets it to -1 instead of
                    // reconnecting.
                    if (responseCode < lazyDefault.value) {
                        ensureConnected()
                        ++responseCode
                    } else responseCode = -1
                }
            }
        }
    }
}
