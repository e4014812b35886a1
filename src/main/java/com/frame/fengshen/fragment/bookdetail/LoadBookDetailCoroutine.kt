/*
 * Fills a book detail view model's UI states from database rows and an optional network refresh.
 * State writes are posted through viewModelScope, while lookups, the fetch and the final insert
 * run in the caller's coroutine. That scope is checked for cancellation before each late publish
 * and before saving.
 */
package com.frame.fengshen.fragment.bookdetail

import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.tryLaunch
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookInfo
import com.brivotor.frame.model.webBook.WebBook
import kotlinx.coroutines.CoroutineScope
import text.StringUtils
import coroutine.CoroutineUtils
import app.util2.AppServices

/**
 * Publishes the locally stored book info and its source, then, when updates are allowed,
 * refreshes the info from the source and stores it again.
 */
suspend fun MeshBookDetailViewModel.loadBookDetail(coroutineScope: CoroutineScope) {
    // A book the service cannot find is treated as updatable.
    canUpdateToc = AppServices.getMeshBookService().findBook(bookId)?.isCanUpdate ?: true
    viewModelScope.tryLaunch {
        loadBookScoreList()
    }
    viewModelScope.tryLaunch {
        loadRecommendBook()
    }
    val tuple = meshBook?.let { openBook ->
        val e = appDb.bookInfoDao.getBookInfo(
            bookName,
            bookAuthor,
            openBook.bookSourceMainId()
        )
        // A stored row with an empty bookUrl counts as missing and is replaced by the first
        // matching search result, converted to book info.
        val entity = if (e == null || StringUtils.isEmpty(e.bookUrl)) {
            appDb.searchBookDao.getFirstByNameAuthor(
                bookName, bookAuthor, openBook.bookSourceMainId()
            )?.toBook()?.toBookInfo()
        } else e
        val bookSource =
            if (entity != null && StringUtils.isNotEmpty(entity.bookSourceMainId)) {
                appDb.bookSourceDao.getBookSourceByMainId(
                    entity.bookSourceMainId
                )
            } else null
        // Missing info or a missing source both send control to the placeholder branch below.
        if (entity == null || bookSource == null) {
            null
        } else Pair(entity, bookSource)
    } ?: run {
        // The placeholder carries only name, author and cover, and the early return means nothing
        // is fetched or stored.
        val placeholderInfo = BookInfo(
            name = bookName, author = bookAuthor,
            coverUrl = meshBook?.meshBook()?.coverUrl ?: ""
        )
        CoroutineUtils.ensureActive(coroutineScope)
        viewModelScope.tryLaunch {
            bookInfoState.value =
                UiState(placeholderInfo).apply { state = 1 }
        }
        return
    }
    val bookInfo = tuple.first
    viewModelScope.tryLaunch {
        bookInfoState.value = UiState(bookInfo).apply { state = 1 }
    }
    viewModelScope.tryLaunch {
        searchBookState.value = UiState(tuple.second).apply { state = 1 }
    }
    if (!canUpdateToc) return
    val book = bookInfo.toBook()
    // A failed fetch is swallowed here, and the stored info is still inserted below without the
    // refresh, unless the scope was cancelled.
    kotlin.runCatching {
        WebBook.getBookInfoAwait(coroutineScope, tuple.second, book)
        bookInfo.updateBookInfo(book)
        CoroutineUtils.ensureActive(coroutineScope)
        viewModelScope.tryLaunch {
            bookInfoState.value = UiState(bookInfo).apply { state = 1 }
        }
    }
    CoroutineUtils.ensureActive(coroutineScope)
    appDb.bookInfoDao.insert(bookInfo)
}
