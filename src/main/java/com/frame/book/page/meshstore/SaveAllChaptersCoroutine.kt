package com.frame.book.page.meshstore

import com.frame.book.reader.entity.BookChapterData
import com.frame.book.reader.mesh.BookMeshManager
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookChapter
import com.brivotor.frame.data.entities.MeshBook
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import text.StringUtils

/**
 * Stores every chapter, caches them for the reader, logs the result, then reports the last title
 * (the table of contents runs in reading order) as the latest.
 */
internal suspend fun CoroutineScope.saveAllChapters(
  chapterList: List<BookChapter>,
  meshBook: MeshBook,
  owner: BookChapterHelper,
  checkTime: String,
  latestChapterTitle: ((String) -> Unit)?
) {
  chapterList.forEach { bookChapter ->
    bookChapter.apply {
      // The book id must be set before refreshChapterId and the insert, so each row is tied to
      // this book.
      bookUUID = meshBook.bookUUID
      refreshChapterId()
      appDb.bookChapterDao.insert(this)
    }
  }
  chapterList.mapTo(mutableListOf()) { bookChapter ->
    BookChapterData(
      meshBook.bookUUID,
      bookChapter.title,
      BookChapter.id(bookChapter.url),
      bookChapter.getAbsoluteURL()
    )
  }.run {
    BookMeshManager.readerCore.saveChapterList(
      meshBook.name,
      meshBook.author,
      meshBook.bookSourceMainId,
      this
    )
    // The last entry is the latest chapter; an empty list logs an empty title.
    String.format(
      "保存成功，最新章节【%s】,检查时间【%s】",
      lastOrNull()?.title ?: "",
      checkTime
    ).run {
      BookChapterHelper.logBook(meshBook, this)
    }
    (lastOrNull()?.title ?: "").run {
      // Empty titles are not reported, so the callback never gets an empty string.
      if (StringUtils.isNotBlank(this)) {
        // the callback runs on the main thread
        withContext(Dispatchers.Main) {
          saveAllChaptersTitle(latestChapterTitle, this@run)
        }
      }
    }
  }
}
