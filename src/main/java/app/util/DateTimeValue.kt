/*
 * Wraps a LocalDateTime built from the current time with chosen fields overridden, or from epoch
 * milliseconds or seconds. Every factory shares one offset captured in the companion.
 */
package app.util

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset

class DateTimeValue(
    val time: LocalDateTime = LocalDateTime.now(),
    offset: ZoneOffset = defaultOffset
) {
    init {
        time.atOffset(offset)
    }

    companion object {
        /**
         * Evaluated once when the companion initializes, so no default sees later changes to the
         * system zone's offset.
         */
        val defaultOffset = OffsetDateTime.now().offset

        // A field left at -1 keeps the current value
        fun now(
            year: Int = -1,
            month: Int = -1,
            day: Int = -1,
            hour: Int = -1,
            minute: Int = -1,
            second: Int = -1,
            millisecond: Int = -1,
            offset: ZoneOffset = defaultOffset,
        ): DateTimeValue {
            // Each with-call returns a new value, which is why time is reassigned. Fields apply in
            // order, so month=2 on March 31 clamps the day to February's last day, while month=2
            // with day=31 throws DateTimeException.
            var time = LocalDateTime.now()
            time.atOffset(offset)
            if (year != -1) {
                time = time.withYear(year)
            }
            if (month != -1) {
                time = time.withMonth(month)
            }
            if (day != -1) {
                time = time.withDayOfMonth(day)
            }
            if (hour != -1) {
                time = time.withHour(hour)
            }
            if (minute != -1) {
                time = time.withMinute(minute)
            }
            if (second != -1) {
                time = time.withSecond(second)
            }
            if (millisecond != -1) {
                // For example, 250 becomes 250,000,000 ns, which replaces the whole nano field.
                time = time.withNano(millisecond * 1_000_000)
            }
            return DateTimeValue(time, offset)
        }

        fun current(): DateTimeValue = now()

        fun fromEpochMillis(millis: Long): DateTimeValue {
            val dateTime = Instant.ofEpochMilli(millis)
                .atZone(defaultOffset).toLocalDateTime()
            return DateTimeValue(dateTime, defaultOffset)
        }

        /**
         * For example, 90 seconds becomes 90,000 ms.
         */
        fun fromEpochSeconds(seconds: Long): DateTimeValue = fromEpochMillis(seconds * 1000)
    }
}
