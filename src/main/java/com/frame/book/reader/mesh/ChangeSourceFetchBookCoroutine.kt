/*
 * Logs a message, then awaits WebBook.getBookInfoAwait for meshBook from the given source. The
 * second message is logged only after that call returns.
 */
package com.frame.book.reader.mesh

import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.model.webBook.WebBook
import kotlinx.coroutines.CoroutineScope

suspend fun MeshReaderViewModel.changeSourceFetchBookCoroutine(scope: CoroutineScope, source: BookSource, meshBook: MeshBook) {
    logMessage("开始查询书籍详情")
    WebBook.getBookInfoAwait(scope, source, meshBook, false)
    logMessage("查询成功")
}
