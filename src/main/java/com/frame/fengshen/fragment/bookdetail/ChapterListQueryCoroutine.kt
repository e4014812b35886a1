/*
 * Builds the change-source list for a book. Each search result gets its book source from the
 * database, and results without a book URL or source are dropped and ordered. Cached latest
 * chapter titles are then prefetched. The list is emitted once with every flag false, and each
 * book is then refreshed one after another on the IO dispatcher against that same list.
 */
package com.frame.fengshen.fragment.bookdetail

import com.frame.book.reader.mesh.BookMeshManager
import com.brivotor.frame.data.entities.SearchBook
import com.brivotor.frame.data.getAppDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.ensureActive

internal class ChapterListQueryCoroutine(
    private val list: List<SearchBook>,
    private val model: ChangeBookSourceViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        list.forEach {
            // Overwrites bookSource on every item; items left with a null source are dropped by
            // the filter below.
            it.bookSource = getAppDb().bookSourceDao.getBookSourceByMainId(it.bookSourceMainId)
        }
        val books = list.filter { it.bookUrl.isNotEmpty() && it.bookSource != null }
            .sortedWith(SourceMainIdComparator(model))
        books.forEach {
            val latestChapterTitle = BookMeshManager.readerCore.prefetchChapters(
                scope = scope,
                context = Dispatchers.IO,
                bookId = model.sourceName,
                sourceId = it.bookSourceMainId
            )
            // An empty prefetch result keeps the title the search result already had.
            if (latestChapterTitle.isNotEmpty()) {
                it.latestChapterTitle = latestChapterTitle
            }
        }
        // 从书源中获取书籍最新章节目录
        scope.ensureActive()
        val sourceFlow = arrayListOf<ChangeBookSource>()
        sourceFlow.addAll(books.map {
            ChangeBookSource(it, it.bookSource!!, false)
        })
        model.sourceFlow.emit(sourceFlow)
        scope.ensureActive()
        // withContext suspends until each refresh finishes, so sources are processed strictly in
        // sorted order, each one mutating and re-emitting sourceFlow.
        books.forEach { book ->
            withContext(Dispatchers.IO) {
                ChangeSourceBookCoroutine(book, model, sourceFlow).invoke(this)
            }
        }
    }
}
