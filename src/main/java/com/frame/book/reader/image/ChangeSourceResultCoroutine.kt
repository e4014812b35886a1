/*
 * Reopens the book at the reader's current chapter from a given source and returns
 * openBookAtChapter's success flag and page index unchanged.
 */
package com.frame.book.reader.image

import androidx.lifecycle.lifecycleScope
import com.brivotor.frame.data.entities.BookSource

class ChangeSourceResultCoroutine(
    private val reader: ActivityImageReader,
    private val source: BookSource
) {

    suspend fun run() : Pair<Boolean, Int>{
        val pageView = reader.viewBinding.pageView
        val currentChapter = pageView.currentChapter
        // Falls back to the book's last read chapter when there is no current chapter or its title
        // is empty; if that is null too, an empty title is passed on.
        var chapterTitle = currentChapter?.title ?: ""
        if (chapterTitle.isEmpty()) {
            chapterTitle = reader.viewModel.openMeshBook.get_lastReadChapter() ?: ""
        }
        return reader.viewModel.openBookAtChapter(
            reader.lifecycleScope,
            reader.viewBinding.pageView,
            source,
            chapterTitle,
            reader.viewBinding.pageView.chapterPos
        )
    }
}
