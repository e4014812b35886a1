/*
 * Uploads cached reading-time spans for a uuid and deletes each cached entry only after its upload
 * succeeds, then calls notify on the ReadTime owner.
 */
package com.frame.mine.kit

import com.frame.log.LogRegistry
import com.frame.mine.http.MineApi
import com.brivotor.frame.data.appDb
import kotlinx.coroutines.CoroutineScope

class ReadTimeUploadAction(
    private val uuid: String,
    private val thisOwner: ReadTime
) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null list ends the action early without calling notify; 20 is passed to the DAO query
        // along with the uuid.
        val cacheList = appDb.readTimeDao.loadReadTime(uuid, 20) ?: return
        for (cacheItem in cacheList) {
            val result = MineApi.uploadReadTime(cacheItem.start, cacheItem.end)
            // Entries whose upload fails stay cached, so a later run can retry them.
            if (result) {
                LogRegistry.readTimeLogger.info("缓存阅读时间上传成功：$uuid")

                // 删除已上传的缓存数据
                appDb.readTimeDao.delete(cacheItem)
            }
        }

        thisOwner.notify()
    }
}
