/*
 * Fetches the server time in seconds and, when it is positive, stores it in milliseconds with the
 * current elapsed realtime, then sets timeSynced.
 */
package com.frame.home.page.home

import android.os.SystemClock
import com.frame.plank.http.PlankApi
import app.util.AppSettings

suspend fun initServerTime() {
    val timeSec = PlankApi.getServerTime()
    if (timeSec > 0) {
        val timeMillis = timeSec * 1000
        synchronized(AppSettings) {
            // Only a 13-digit value is stored; for example, 1700000000 s becomes 1700000000000 ms.
            if (("" + timeMillis).length == 13) {
                val elapsedTime = SystemClock.elapsedRealtime()
                AppSettings.mmkv.apply {
                    putString(AppSettings.serverTimeKey, "" + timeMillis)
                    putString(AppSettings.elapsedTimeKey, "" + elapsedTime)
                }
                AppSettings.timeSynced = true
            }
        }
    }
}
