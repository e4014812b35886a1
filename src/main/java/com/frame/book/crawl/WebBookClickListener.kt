/*
 * Opens a tapped test web-book result in the web reader and then saves it. The item must be a
 * TestWebBookResult or the cast throws; results without a webBookBean are ignored.
 */
package com.frame.book.crawl

import app.AppHolder
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.book.reader.openBook.OpenBook
import com.frame.book.reader.openBook.OpenWebBook
import com.frame.book.reader.openBook.saveWebBook
import app.router.RouteRequest

class WebBookClickListener : OnItemClickListener<Any> {
    override fun onItemClick(position: Int, item: Any?) {
        val bean = item as TestWebBookResult
        val webBook = bean.webBookBean ?: return
        val book = OpenWebBook(
            _bookId = webBook.bookId, _bookName = webBook.bookName,
            _webBook = webBook.copy(chapterList = null)
        )
        // When isFastClick reports true, neither navigation nor saving happens.
        if (!OpenBook.isFastClick()) {
            OpenBook.registerReaders()
            val request = RouteRequest("/book/ReaderWebBook")
            request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
            request.putParcelable("KEY_BOOK", book)
            request.navigateAsync(null, null)

            AppHolder.application
            // Saving is launched in mainScope after the navigation request is sent.
            mainScope.tryLaunch {
                saveWebBook(book)
            }
        }
    }
}
