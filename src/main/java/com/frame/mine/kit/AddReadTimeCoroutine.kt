/*
 * Sends one reading session's start and end to the server as an extension on ReadTime, but only
 * when a user id is present. If the upload fails, it saves the session as a local ReadTimeRecord
 * instead. notify() runs after either outcome.
 */
package com.frame.mine.kit

import app.util2.AppServices
import com.dorvilin.base.ext.formatTime
import com.dorvilin.base.ext.previousOrSameDay
import com.frame.log.LogRegistry
import com.frame.mine.http.MineApi
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.ReadTimeRecord
import text.StringUtils
import app.util.DateTimeValue
import java.time.DayOfWeek

suspend fun ReadTime.addReadTimeRecord(start: Long, end: Long, time: Long) {
    val uuid = AppServices.getUserCenterService().getUUID("")
    // With no user id, nothing is uploaded, stored or notified.
    if (StringUtils.isEmpty(uuid)) return

    val success = MineApi.uploadReadTime(start, end)
    if (!success) {
        LogRegistry.readTimeLogger.info("阅读时间上传失败，记录到本地：$uuid,$time")
        appDb.readTimeDao.insert(
            ReadTimeRecord(
                rid = "",
                start = start,
                end = end,
                uuid = uuid,
                type = "0",
                monday = DateTimeValue.now()
                    .previousOrSameDay(DayOfWeek.MONDAY)
                    .formatTime("yyyy-MM-dd")
            ).apply { setRecordId() }
        )
    } else {
        LogRegistry.readTimeLogger.info("阅读时间上传成功：$uuid,$time")
    }
    notify()
}
