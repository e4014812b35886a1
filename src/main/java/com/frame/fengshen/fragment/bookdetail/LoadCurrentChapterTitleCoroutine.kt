package com.frame.fengshen.fragment.bookdetail

import androidx.lifecycle.viewModelScope
import app.bookReader
import com.dorvilin.base.ext.safeGet
import com.frame.book.reader.entity.BookChapterData
import com.frame.book.reader.mesh.BookStoreProvider
import com.brivotor.frame.data.entities.BookSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun MeshBookDetailViewModel.loadCurrentReadChapterTitle(source: BookSource) = viewModelScope.launch {
    // Reset to an empty title first so a stale title is not shown while chapters load.
    _chapterTitleState.value = UiState("")
    var chapterName = ""
    // 按阅读记录中的章节序号取章节标题
    if (bookReader().readRecord().hasBookRecord(bookId)) {
        val bookRecordBean = bookReader().readRecord().readBookRecord(bookId)
        val chapters: List<BookChapterData>? =
            BookStoreProvider.getBookStore().fetchChapters(this, Dispatchers.IO, bookId, source.bookSourceMainId)

        // safeGet yields null for a record index outside the chapter list, and a null chapter list
        // counts as empty.
        chapterName = safeGet(bookRecordBean.chapter, chapters ?: arrayListOf())?.title ?: ""
    }
    if (chapterName.isEmpty()) {
        // Falls back to the book's stored last read chapter when the record gives no title.
        chapterName = meshBook?.get_lastReadChapter() ?: ""
    }
    if (chapterName.isNotEmpty()) {
        // Status 1 means a title was found, status 2 means none.
        _chapterTitleState.value = UiState(chapterName).apply { status = 1 }
    } else {
        _chapterTitleState.value = UiState("").apply { status = 2 }
    }
}
