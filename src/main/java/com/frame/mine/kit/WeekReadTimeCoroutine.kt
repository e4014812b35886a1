/*
 * Returns the given read time plus the length of every stored interval for this uuid in the
 * current week. The week starts at the most recent Monday, or today if today is Monday, formatted
 * as yyyy-MM-dd.
 */
package com.frame.mine.kit

import app.util.DateTimeValue
import com.dorvilin.base.ext.formatTime
import com.dorvilin.base.ext.previousOrSameDay
import com.frame.log.LogRegistry
import com.brivotor.frame.data.appDb
import java.time.DayOfWeek

class WeekReadTimeCoroutine(private val uuid: String, private val readTime: Long) {

    suspend operator fun invoke(): Long {
        val dateTime = DateTimeValue.now()
        val dateText = dateTime.previousOrSameDay(DayOfWeek.MONDAY).formatTime("yyyy-MM-dd")
        var weekReadTime = readTime
        // A null result leaves the passed-in time unchanged. For example, 300 plus intervals of
        // 100 and 50 gives 450.
        appDb.readTimeDao.allWeekReadTime(uuid, dateText)?.forEach {
            //计算时候对半开区间[a,b)
            weekReadTime += (it.end - it.start)
        }
        LogRegistry.readTimeLogger.debug("获取到本周阅读时间：$weekReadTime")
        return weekReadTime
    }

}
