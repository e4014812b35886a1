/*
 * Stores the tab's ordinal under the same key that initSearchData writes for an in-range index.
 */
package com.frame.book.page.search

import com.frame.plank.datastore.DataStoreBook
import com.frame.plank.datastore.put

/**
 * 保存搜索源类型
 */
internal suspend fun saveSearchTab(sourceTab: SearchSourceType) {
    put(sourceTab.ordinal, DataStoreBook.dataStore, DataStoreBook.searchSourceTabIndexKey)
}
