/*
 * Switches the image reader to another book source. It shows a loading indicator and reopens the
 * current chapter from the new source on the IO dispatcher. On success it updates the chapter
 * menu, the shown source URL and the page position, then shows a toast.
 */
package com.frame.book.reader.image

import com.brivotor.frame.data.entities.BookSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.ToastManager

class ChangeSourceCoroutine(
    private val reader: ActivityImageReader,
    private val source: BookSource
) {

    suspend fun run() {
        reader.showLoading(false)
        // first tells whether the switch worked and second is the page index to jump to; on
        // failure only the loading indicator is dismissed.
        val result1 = withContext(Dispatchers.IO) { ChangeSourceResultCoroutine(reader, source).run() }
        if (result1.first) {
            val pageView = reader.viewBinding.pageView
            reader.chapterMenuAdapter?.currentCid = pageView.currentChapter?.cid
            reader.viewModel.chapterTitle = source.miBookSourceUrl
            reader.viewBinding.tvBookUrl.text = reader.viewModel.chapterTitle
            pageView.jumpToPage(result1.second)
            val sb = StringBuilder().append("已切换到源站：").append(source.bookSourceName)
            sb.toString()?.let {
                val msg = sb.toString()
                ToastManager.getInstance().showToast(0,msg)
            }
        }
        // Runs after both success and failure, but is skipped if the IO call throws.
        reader.dismissLoading()
    }
}
