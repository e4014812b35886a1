/*
 * Extension helpers that format and shift the time wrapped by a DateTimeValue, convert it to epoch
 * values, and parse or wrap LocalDateTime values. Formatting builds a DateTimeFormatter from the
 * given pattern. Epoch conversions always use DateTimeValue.defaultOffset rather than any offset
 * carried by the value.
 */
package com.dorvilin.base.ext

import android.os.Build
import androidx.annotation.RequiresApi
import app.util.DateTimeValue
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters

@RequiresApi(Build.VERSION_CODES.O)
fun DateTimeValue.formatTime(pattern: String): String {
    val f = DateTimeFormatter.ofPattern(pattern)
    return time.format(f)
}

/**
 * 默认时间格式 "yyyy-MM-dd HH:mm:ss"
 */
@RequiresApi(Build.VERSION_CODES.O)
fun DateTimeValue.formatDefault(): String {
    return formatTime("yyyy-MM-dd HH:mm:ss")
}

@RequiresApi(Build.VERSION_CODES.O)
fun DateTimeValue.previousOrSameDay(dayOfWeek: DayOfWeek): DateTimeValue {
    // The time of day is kept. A Wednesday with MONDAY gives the Monday two days earlier, and a
    // Monday gives the same date.
    return DateTimeValue(time.with(TemporalAdjusters.previousOrSame(dayOfWeek)))
}

fun DateTimeValue.toEpochMillis(): Long {
    // toEpochSecond drops fractions of a second, so 12:00:00.750 converts to a whole multiple of
    // 1000 ms.
    return time.toEpochSecond(DateTimeValue.defaultOffset) * 1000
}

fun DateTimeValue.toEpochSeconds(): Long {
    return time.toEpochSecond(DateTimeValue.defaultOffset)
}

@RequiresApi(Build.VERSION_CODES.O)
fun parseDateTime(dateTime: String): LocalDateTime {
    return try {
        LocalDateTime.parse(dateTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
    } catch (e: Exception) {
        // Any parse failure yields the current time instead of throwing, so callers cannot tell
        // bad input from a real timestamp.
        LocalDateTime.now()
    }
}

fun wrapTime(time: LocalDateTime): DateTimeValue {
    return DateTimeValue(time, DateTimeValue.defaultOffset)
}

/** wrapTime with the time as receiver, the form the sign-in calendar calls. */
@JvmName("wrapTimeOf")
fun LocalDateTime.wrapTime(): DateTimeValue = wrapTime(this)
