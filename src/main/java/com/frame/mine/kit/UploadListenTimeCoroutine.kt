/*
 * Retries uploading locally stored listening-time records for a user.
 */
package com.frame.mine.kit

import com.frame.log.LogRegistry
import com.frame.mine.http.MineApi
import com.brivotor.frame.data.appDb

suspend fun uploadListenTime(uuid: String) {
    val records = appDb.readTimeDao.loadListenTime(uuid, 20) ?: return
    for (record in records) {
        // Records are uploaded one at a time. Only those the server accepts are deleted, so failed
        // ones stay stored for a later call.
        val readTimeStatus = MineApi.uploadListenTime(record.start, record.end)
        if (readTimeStatus) {
            LogRegistry.readTimeLogger.info("缓存阅读时间上传成功：$uuid")
            appDb.readTimeDao.delete(record)
        }
    }
}
