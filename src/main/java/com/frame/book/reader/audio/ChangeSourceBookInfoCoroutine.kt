/*
 * Fetches a book's details from a chosen source through WebBook.getBookInfoAwait, logging before
 * the request and after it returns.
 */
package com.frame.book.reader.audio

import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.model.webBook.WebBook
import kotlinx.coroutines.CoroutineScope

internal class ChangeSourceBookInfoCoroutine(
    private val model: AudioReaderViewModel,
    private val scope: CoroutineScope,
    private val source: BookSource,
    private val meshBook: MeshBook
) {

    suspend fun run() {
        model.log("开始查询书籍详情")
        WebBook.getBookInfoAwait(
            scope,
            source,
            meshBook,
            false
        )
        // Reached only if the awaited call returns normally; a thrown exception skips this log and
        // propagates to the caller.
        model.log("查询成功")
    }
}
