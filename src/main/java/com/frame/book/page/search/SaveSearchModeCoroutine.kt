/*
 * Stores the mode's ordinal under the search-mode tab index key, so reordering SearchMode changes
 * what saved values mean.
 */
package com.frame.book.page.search

import com.frame.plank.datastore.DataStoreBook
import com.frame.plank.datastore.put

/**
 * 保存搜索模式
 */
internal suspend fun saveSearchMode(mode: SearchMode) {
    put(mode.ordinal, DataStoreBook.dataStore, DataStoreBook.getSearchModeTabIndexKey())
}
