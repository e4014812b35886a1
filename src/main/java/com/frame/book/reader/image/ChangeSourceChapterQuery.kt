/*
 * Fetches the chapter list of meshBook from the given source through WebBook, inside the given
 * scope. Progress is logged through imagePageLoader before and after the fetch.
 */
package com.frame.book.reader.image

import com.brivotor.frame.data.entities.BookChapter
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.model.webBook.WebBook
import kotlinx.coroutines.CoroutineScope

class ChangeSourceChapterQuery(
    private val imagePageLoader: ImagePageLoader,
    private val scope: CoroutineScope,
    private val source: BookSource,
    private val meshBook: MeshBook
) {

    suspend fun query(): List<BookChapter> {
        imagePageLoader.logMessage("开始查询章节列表")
        // If this suspending call throws, the success message is not logged and the exception
        // reaches the caller.
        val chapterList = WebBook.getChapterListAwait(scope, source, meshBook)
        imagePageLoader.logMessage("章节列表查询成功")
        return chapterList
    }
}
