/*
 * Clears the in-memory search history, then deletes its stored key.
 */
package com.frame.plank.datastore

/** 移除保存的搜索历史 */
suspend fun removeSearchHistory() {
  DataStoreBook.searchHistory = ""
  removeKey(DataStoreBook.dataStore, DataStoreBook.searchHistoryKey)
}
