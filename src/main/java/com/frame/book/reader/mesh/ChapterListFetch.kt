/*
 * Fetches a mesh book's chapter list from the given source through WebBook. It logs through the
 * view model before and after the fetch, and returns the result as a mutable list.
 */
package com.frame.book.reader.mesh

import com.brivotor.frame.data.entities.BookChapter
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.model.webBook.WebBook
import kotlinx.coroutines.CoroutineScope

class ChapterListFetch(
    private val model: MeshReaderViewModel,
    private val scope: CoroutineScope,
    private val source: BookSource,
    private val meshBook: MeshBook
) : suspend () -> MutableList<BookChapter> {


    override suspend fun invoke(): MutableList<BookChapter>  {
        model.logMessage("开始查询章节列表")
        val chapterList = WebBook.getChapterListAwait(
            scope, source, meshBook
        )
        // This is logged only if the await returns; an exception from the fetch skips it and
        // propagates.
        model.logMessage("章节列表查询成功")
        return chapterList.toMutableList()
    }
}
