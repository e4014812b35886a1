/*
 * Fills PageLoader's source hooks for a book read through a book source: the reading record comes
 * from the mesh book service, chapter text from BookMeshManager's chapter store, and whether a
 * chapter is at hand from the reader screen.
 */
package com.frame.book.reader.mesh

import app.util2.AppServices
import com.frame.book.reader.entity.TxtChapter
import com.frame.book.reader.pageLoader.PageLoader
import com.frame.book.reader.view.PageView
import com.frame.plank.bean.BookRecordData
import java.io.BufferedReader

/**
 * Pages of a book read through a book source: a chapter's text is the file the chapter repository
 * cached for it; a chapter not cached yet is fetched by the reader's view model, which then calls
 * refreshChapterList.
 */
class MeshPageLoader(view: PageView, private val meshReader: ActivityMeshReader) :
  PageLoader(view, meshReader) {

  override fun getBookRecordData(): BookRecordData? {
    return AppServices.getMeshBookService()?.readRecord()?.readBookRecord(bookId())
  }

  override fun saveBookRecordData(chapter: Int, pagePos: Int) {
    // A position past the catalogue saves an empty title.
    val title = chapterList.getOrNull(chapter)?.title ?: ""
    BookMeshManager.saveReadRecord(bookId(), chapter, pagePos, title)
  }

  override fun getChapterReader(chapter: TxtChapter?): BufferedReader? {
    chapter ?: return null
    val file = BookMeshManager.readerCore.getChapterInfoCacheFilePath(chapter.bookId, chapter.cid)
    // A missing file gives null; if the screen still counts the chapter as cached, PageLoader's
    // parseCurChapter shows the error page.
    if (file == null || !file.exists()) return null
    return file.bufferedReader()
  }

  override fun hasChapterData(chapter: TxtChapter?): Boolean {
    return chapter != null && meshReader.isChapterCached(chapter.cid)
  }

  override fun refreshChapterList() {
    if (chapterList.isEmpty()) return
    mPageChangeListener?.onCategoryFinish(chapterList)
    // Only a chapter not yet opened, or one still waiting for its text, is opened again, so a
    // chapter already shown keeps its page.
    if (!isChapterOpen || pageStatus == STATUS_LOADING) {
      openChapter()
    }
  }

  override fun refreshChapter() {
    val chapter = currentChapter ?: return
    // The cached file is deleted first, so the chapter stays in its loading state until the screen
    // has fetched it again.
    BookMeshManager.readerCore.deleteChapter(chapter.bookId, chapter.cid)
    chapterLoading()
    meshReader.loadChapterInfo(listOf(chapter))
  }
}
