/*
 * Looks up one shelf entry's book through a MeshBookFinder built from the entry's author, name and
 * source id, with table-of-contents fetch, updates and cache switched on. A found book gets the
 * entry's latest chapter title and goes to BookChapterHelper.fetchChapters with the finder's book
 * source; a missing book is logged and reported as a failed query.
 */
package com.frame.book.page.meshstore

import com.frame.book.reader.mesh.MeshBookFinder
import com.frame.plank.bean.BookShelfData
import coroutine.CoroutineUtils
import kotlinx.coroutines.CoroutineScope

suspend fun BookChapterHelper.`BookChapterSearchCoroutine`(helper: BookShelfData, coroutineScope: CoroutineScope) {
    CoroutineUtils.ensureActive(coroutineScope)
    val meshBookFinder = MeshBookFinder(coroutineScope).apply {
        setAuthor(helper.author)
        setBookName(helper.name)
        sourceId(helper.bookSourceMainId)
        fetchTocEnabled = true
        allowUpdate = true
        cacheEnabled = true
    }

    val bookData = meshBookFinder.getBook()
    if (bookData != null){
        // If the scope was cancelled during getBook, nothing further runs here, not even the
        // failure report.
        if (CoroutineUtils.isActive(coroutineScope)){
            bookData.latestChapterTitle = helper.getLatestChapterTitle()
            BookChapterHelper.fetchChapters(this, coroutineScope, bookData, meshBookFinder.bookSource!!, helper)
        }
    } else{
        BookChapterHelper.logMessage("${helper.name},未找到书籍信息")
        BookChapterHelper.notifyQueryFailed(helper)
    }
}
