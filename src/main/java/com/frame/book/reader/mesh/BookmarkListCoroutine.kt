/*
 * Loads all bookmark pages for the current book into markAdapter while a loading indicator shows.
 * Pages are requested from 1 upward until one comes back empty or null. If nothing was collected,
 * a single empty BookMeshMarkData is shown as a placeholder row.
 */
package com.frame.book.reader.mesh

import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.Items
import com.frame.book.http.BookApi
import com.frame.book.reader.entity.BookMeshMarkData

internal suspend fun ActivityMeshReader.loadBookmarkList() {
    showLoading()
    var page = 1
    var hasMore = true
    val itemList = Items()
    while (hasMore) {
        // 请求出错时忽略错误，按无数据处理
        val parseList = BookApi.bookMeshMarkList(viewModel.requireBookData().bookId(), page)
            .await { }
            ?.list
            ?.filter { it.bookId == viewModel.requireBookData().bookId() }

        // A page whose entries all belong to other books filters to empty and also stops paging.
        if (!parseList.isNullOrEmpty()) {
            itemList.addAll(parseList)
            page += 1
        } else {
            hasMore = false
        }
    }
    if (itemList.isEmpty()) {
        itemList.add(BookMeshMarkData())
    }
    markAdapter.refresh(itemList)
    dismissLoading()
}
