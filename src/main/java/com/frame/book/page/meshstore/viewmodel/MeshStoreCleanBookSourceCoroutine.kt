/*
 * Deletes every stored book source whose source, search or explore URL matches the isHit checks.
 * It collects all matches first, then deletes them one by one.
 */
package com.frame.book.page.meshstore.viewmodel

import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.isHitExploreUrl
import com.brivotor.frame.data.entities.isHitSearchUrl
import com.brivotor.frame.data.entities.isHitSourceUrl

/**
 * MeshStore 书源清理协程
 * 删除网址、搜索地址或发现地址命中规则的书源
 */
class MeshStoreCleanBookSourceCoroutine {

    suspend operator fun invoke() {
        val sourceList = appDb.bookSourceDao.getAll()
        val deleteList = ArrayList<BookSource>()
        sourceList.map { source ->
            // 网址、搜索地址、发现地址任一命中即清理
            if (source.isHitSourceUrl() || source.isHitSearchUrl() || source.isHitExploreUrl()) {
                deleteList.add(source)
            }
        }
        // Each delete is wrapped in runCatching, so a failing row is skipped without notice and
        // the remaining sources are still deleted; an empty list deletes nothing.
        deleteList.forEach { source ->
            runCatching {
                appDb.bookSourceDao.delete(source)
            }
        }
    }

}
