/*
 * Retry button for the error page: when no chapter list is loaded yet, it hides the error page and
 * reloads the book data; otherwise it reloads the current chapter position.
 */
package com.frame.book.reader.web

import com.dorvilin.ui.textview.RoundButton

internal class RetryLoadOnErrorButton(
    private val reader: ActivityWebReader,
) : (RoundButton) -> Unit {
    override fun invoke(button: RoundButton) {
        if (reader.pageLoader().chapterList.isEmpty()) {
            reader.hideErrorPage()
            reader._pageLoader.chapterLoading()
            reader.viewModel.loadBookData(reader.pageLoader())
        } else {
            reader._pageLoader.skipToChapter(reader._pageLoader.mCurChapterPos)
        }
    }
}
