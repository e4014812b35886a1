/*
 * Room log of timed ads, one row per showing, with helpers that stamp a row for the film, audio or
 * image type.
 */
package com.brivotor.frame.data.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Date

/**
 * One timed ad shown to a user; the DAO counts a user's rows of a type for the current day.
 * day is the local date, yyyy-MM-dd.
 */
@Entity(tableName = "timerAdLog", indices = [Index("uuid", "type", "day")])
data class TimerAdLog(@PrimaryKey(autoGenerate = true) var id: Long = 0,
                      var uuid: String = "",
                      var type: String = "",
                      var day: String = "",
                      var time: Long = 0L)

fun filmTimerAdLog(uuid: String): TimerAdLog = timerAdLog(uuid, "film")

fun audioTimerAdLog(uuid: String): TimerAdLog = timerAdLog(uuid, "audio")

fun imageTimerAdLog(uuid: String): TimerAdLog = timerAdLog(uuid, "image")

/**
 * day and time come from the same Date, so the row's date and millis agree. day uses the device's
 * default time zone, and an id of 0 lets Room assign one.
 */
private fun timerAdLog(uuid: String, type: String): TimerAdLog {
    val now = Date()
    return TimerAdLog(uuid = uuid, type = type, day = SimpleDateFormat("yyyy-MM-dd").format(now), time = now.time)
}
