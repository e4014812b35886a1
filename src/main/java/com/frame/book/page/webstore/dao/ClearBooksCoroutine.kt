/*
 * Deletes every ServerWebBookBean row and removes the stored last-update-time key, both on the IO
 * dispatcher, so no stale sync time outlives the cleared shelf.
 */
package com.frame.book.page.webstore.dao

import com.frame.book.bean.ServerWebBookBean
import com.frame.plank.datastore.DataStoreWebBook
import com.frame.plank.datastore.removeKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal

/**
 * 清空书架
 */
suspend fun clearBooks() {
    withContext(Dispatchers.IO) {
        LitePal.deleteAll(ServerWebBookBean::class.java)
        removeKey(DataStoreWebBook.ds, DataStoreWebBook.lastUpdateTimeKey)
    }
}
