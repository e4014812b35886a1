/*
 * Finds the title of the chapter last read and publishes it through chapterTitleState. It first
 * uses the read record's chapter number as an index into the chapter list fetched for the source,
 * then falls back to the book's stored last-read name. State 1 marks a found title and state 2
 * marks none.
 */
package com.frame.fengshen.fragment.bookdetail

import androidx.lifecycle.viewModelScope
import app.util2.AppServices
import com.frame.book.reader.entity.BookChapterData
import com.frame.book.reader.mesh.BookMeshManager
import com.brivotor.frame.data.entities.BookSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun MeshBookDetailViewModel.loadCurrentReadChapterTitle(source: BookSource) = viewModelScope.launch {
    chapterTitleState.value = UiState("")
    var chapterName = ""
    // 按阅读记录中的章节序号取章节标题
    if (AppServices.getMeshBookService().readRecord().hasBookRecord(bookId)) {
        val bookRecordBean = AppServices.getMeshBookService().readRecord().readBookRecord(bookId)
        val chapters: List<BookChapterData>? =
            BookMeshManager.readerCore.fetchChapters(this, Dispatchers.IO, bookId, source.bookSourceMainId)

        // A missing record or an out-of-range index gives an empty name, for example chapter 12 on
        // a 10-chapter list.
        chapterName = (chapters ?: arrayListOf()).getOrNull(bookRecordBean?.chapter ?: -1)?.title ?: ""
    }
    if (chapterName.isEmpty()) {
        chapterName = meshBook?._lastReadChapter ?: ""
    }
    if (chapterName.isNotEmpty()) {
        chapterTitleState.value = UiState(chapterName).apply { state = 1 }
    } else {
        chapterTitleState.value = UiState("").apply { state = 2 }
    }
}
