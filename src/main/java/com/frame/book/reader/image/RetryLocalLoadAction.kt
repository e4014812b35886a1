/*
 * Fetches book details for the book from the given source in the given scope, logging through the
 * loader before and after the awaited call.
 */
package com.frame.book.reader.image

import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.model.webBook.WebBook
import kotlinx.coroutines.CoroutineScope

class RetryLocalLoadAction(
    private val loader: ImagePageLoader,
    private val scope: CoroutineScope,
    private val source: BookSource,
    private val meshBook: MeshBook
) {

    suspend fun run() {
        loader.logMessage("开始查询书籍详情")
        // If this call throws, the success message is never logged.
        WebBook.getBookInfoAwait(scope,source,meshBook, false)
        loader.logMessage("查询成功")
    }
}
