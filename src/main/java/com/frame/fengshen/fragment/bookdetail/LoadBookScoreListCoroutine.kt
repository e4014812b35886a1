/*
 * Loads the first page of a book's comments and drops any whose author's uuid is found in the
 * local blocked-user table. The result is emitted to bookSayFlow. A failed request or an empty
 * filtered list emits an empty list instead, so collectors get an empty list rather than nothing.
 */
package com.frame.fengshen.fragment.bookdetail

import androidx.lifecycle.viewModelScope
import com.dorvilin.base.rxhttp.await.awaitResult
import com.frame.fengshen.http.FengShenApi
import com.frame.plank.bean.BookSayItemData
import com.brivotor.frame.data.appDb
import kotlinx.coroutines.launch

internal fun MeshBookDetailViewModel.loadBookScoreList() = viewModelScope.launch {
    FengShenApi.getBookSayList(page = 1, bookUuid = bookId)
        .awaitResult {
            // 如果失败，发出一个空列表
            viewModelScope.launch {
                bookSayFlow.emit(mutableListOf())
            }
        }
        .let { item ->
            // 过滤黑名单用户
            val dataList: List<BookSayItemData>? = item?.list?.filter { bookSayData ->
                appDb.blackUserDao.findUser(bookSayData.userInfo?.uuid ?: "") ==
                        null
            }
            // A null response, a null list or a list whose comments were all filtered out ends up
            // in the empty emission.
            if (dataList?.isNotEmpty() == true) {
                viewModelScope.launch {
                    bookSayFlow.emit(dataList.toMutableList())
                }
            } else {
                viewModelScope.launch {
                    bookSayFlow.emit(mutableListOf())
                }
            }
        }
}
