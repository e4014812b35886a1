/*
 * In test builds only, measures the seconds between successive log calls, rounds that interval to
 * five decimals and stamps the current date-time. lastLogTime is state shared across calls, and
 * each call moves it forward.
 */
package com.frame.book.reader.manager

import com.dorvilin.base.ext.formatTime
import config.AppConfig
import app.util.DateTimeValue
import app.util.NumberUtils

object DebugTimer {
    /**
     * Zero means no call has been timed yet.
     */
    var lastLogTime = 0L

    fun log(msg: String) {
        if (AppConfig.isTestApp) {
            val now = System.nanoTime()

            // init
            if (lastLogTime == 0L) {
                // The first call measures against itself, so its interval is zero.
                lastLogTime = now
            }

            val elapsedNanos = (now - lastLogTime).toDouble()
            // Nanoseconds to seconds: 2,500,000,000 ns gives 2.5.
            val res = elapsedNanos * 1.0 / 1000000000
            val lastRes = NumberUtils.parseDouble(
                NumberUtils.formatNumber(NumberUtils.parseDouble(NumberUtils.formatNumber(res)))
            )

            // decimal length is 5
            val decimal = NumberUtils.formatDecimal(lastRes, 5)

            val time = DateTimeValue.now().formatTime("yyyy-MM-dd HH:mm:ss")

            lastLogTime = now
        }
    }
}
