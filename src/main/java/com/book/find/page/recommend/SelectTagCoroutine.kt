/*
 * Rebuilds the list for one tag: the tab row first if present, then the fetched book says, posted
 * as fresh Items.
 */
package com.book.find.page.recommend

import com.book.find.http.FindApi
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.Items
import com.frame.plank.bean.BookSayWrapper

// 加载标签对应的书籍
suspend fun FindRecommendListViewModel.selectTagCoroutine(tagId: Int) {
    val items = Items()
    tabData?.let { items.add(it) }
    val data = FindApi.getBookSayList(tagId)
        .await<BookSayWrapper> { }
    // A null result posts only the tab row.
    data?.let {
        appendBookSays(items, data.list)
    }
    itemsLiveData.postValue(items)
}
