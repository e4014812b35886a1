/*
 * Fetches a book's chapter list from its source by suspending on WebBook.getChapterListAwait,
 * writing one log line to the view model before the fetch and another after it returns.
 */
package com.frame.book.reader.audio

import com.brivotor.frame.data.entities.BookChapter
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.model.webBook.WebBook
import kotlinx.coroutines.CoroutineScope

class FetchChapterListCoroutine(
    private val viewModel: AudioReaderViewModel,
    private val scope: CoroutineScope,
    private val source: BookSource,
    private val meshBook: MeshBook,
) {
    suspend operator fun invoke(): List<BookChapter> {
        viewModel.addLog("开始查询章节列表")
        // If the fetch throws, the exception propagates and the second log line is never written.
        return WebBook.getChapterListAwait(scope, source, meshBook).also {
            viewModel.addLog("章节列表查询成功")
        }
    }
}
