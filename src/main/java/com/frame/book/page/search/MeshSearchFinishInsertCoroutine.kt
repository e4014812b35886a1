/*
 * Writes the store's whole current result list to the database.
 */
package com.frame.book.page.search

import com.brivotor.frame.data.entities.insertSearchBook

/**
 * 搜索结束时将结果插入数据库
 */
suspend fun meshSearchFinishInsertCoroutine(store: MeshSearchHelper) {
    store.searchResults.insertSearchBook()
}
