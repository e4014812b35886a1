/*
 * Refreshes a book's details from the network using the view model's search source, then, when
 * allowed, reloads the chapter list to learn the latest chapter name. It throws when offline or
 * when bookInfo is null. A failed fetch and a successful one both publish bookInfo with state 1,
 * but only a success inserts it into the local database.
 */
package com.frame.fengshen.fragment.bookdetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.utils.NetUtils
import text.StringUtils
import com.brivotor.frame.data.appDb
import com.brivotor.frame.model.webBook.WebBook
import kotlinx.coroutines.CoroutineScope

/**
 * 网络获取书籍最新信息
 */
internal class RefreshBookJob(val model: MeshBookDetailViewModel) {

    suspend fun run(d: CoroutineScope) {
        if (!NetUtils.isConnected()) {
            throw RuntimeException("网络连接失败")
        }
        val bookInfo = model.bookInfo.value.value
            ?: throw IllegalArgumentException("书籍信息为空")
        // Errors here, including a missing source, are captured rather than thrown, so the state
        // update below still runs.
        val book = runCatching {
            val source = model.searchBook.value.value
                ?: throw IllegalArgumentException("书源信息为空")
            val book = bookInfo.toBook()
            WebBook.getBookInfoAwait(d, source, book)
            bookInfo.updateBookInfo(book)
        }
        if (book.isFailure) {
            model.viewModelScope.mainScope {
                model.bookInfoState.value = UiState(bookInfo).apply {
                    state = 1
                }
            }
        }
        if (book.isSuccess) {
            model.viewModelScope.mainScope {
                model.bookInfoState.value = UiState(bookInfo).apply {
                    state = 1
                }
            }
            appDb.bookInfoDao.insert(bookInfo)
        }
        // The chapter list is reloaded only when canUpdateToc is set and sourceState is loaded
        // (state 1); a null source ends the run quietly.
        if (model.canUpdateToc) {
            if (model.sourceState.value.state == 1) {
                val source = model.sourceState.value.value ?: return
                val store = model.meshStoreModel.value
                val book = bookInfo.toBook()
                store.loadBook(book, source, true, null, onLastChapterName = {
                    if (StringUtils.isEmpty(it)) {
                        if (StringUtils.isEmpty(model.chapterUrlState.value.value ?: "")) {
                            model.viewModelScope.launch {
                                model.chapterUrlState.value = UiState<String>().apply {
                                    state = 2
                                }
                            }
                        }
                    } else {
                        model.viewModelScope.launch {
                            model.chapterUrlState.value = UiState(it).apply {
                                state = 1
                            }
                        }
                    }
                })
            }
        }
    }
}
