/*
 * Adds the durations of locally stored reading records to a given reading time.
 */
package com.frame.mine.kit

import com.frame.log.LogRegistry
import com.brivotor.frame.data.appDb

suspend fun getTotalReadTime(uuid: String, readTime: Long): Long {
    val localRecords = appDb.readTimeDao.allReadTime(uuid)
    var totalReadTime = readTime
    if (localRecords != null) {
        for (localTime in localRecords) {
            // For example, readTime 100 with records (0, 30) and (50, 80) gives 100 + 30 + 30 =
            // 160.
            val time = localTime.end - localTime.start
            totalReadTime += time
        }
    }
    LogRegistry.readTimeLogger.info("获取到总阅读时间：$totalReadTime")
    return totalReadTime
}
