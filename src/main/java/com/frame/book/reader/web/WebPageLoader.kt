/*
 * A PageLoader for web books. The reading position comes from the web book service and is saved
 * through BookWebManager. Chapter text is read from its cache file, and missing or refreshed
 * chapters are requested from ActivityWebReader.
 */
package com.frame.book.reader.web

import app.util2.AppServices
import com.frame.book.reader.entity.TxtChapter
import com.frame.book.reader.pageLoader.PageLoader
import com.frame.book.reader.view.PageView
import com.frame.plank.bean.BookRecordData
import java.io.BufferedReader

/**
 * Pages of a web-crawled book: a chapter's text is the file the web chapter provider cached for
 * it; missing chapters are fetched by the reader's view model.
 */
class WebPageLoader(view: PageView, private val webReader: ActivityWebReader) :
  PageLoader(view, webReader) {

  override fun getBookRecordData(): BookRecordData? {
    // Null when the web book service is absent.
    return AppServices.getWebBookService()?.readRecord()?.readBookRecord(bookId())
  }

  override fun saveBookRecordData(chapter: Int, pagePos: Int) {
    // An index outside the list saves an empty title.
    val title = chapterList.getOrNull(chapter)?.title ?: ""
    BookWebManager.saveBookRecord(bookId(), chapter, pagePos, title)
  }

  override fun getChapterReader(chapter: TxtChapter?): BufferedReader? {
    chapter ?: return null
    val file = BookWebManager.chapter.getChapterInfoCacheFilePath(bookId(), chapter.cid)
    // An uncached chapter gives no reader.
    if (!file.exists()) return null
    return file.bufferedReader()
  }

  override fun hasChapterData(chapter: TxtChapter?): Boolean {
    return chapter != null && webReader.isChapterCached(chapter.cid)
  }

  override fun refreshChapterList() {
    // An empty list is ignored.
    if (chapterList.isEmpty()) return
    mPageChangeListener?.onCategoryFinish(chapterList)
    // Opens a chapter only if none is open yet or one is still loading, so a refreshed list leaves
    // the page being read alone.
    if (!isChapterOpen || pageStatus == STATUS_LOADING) {
      openChapter()
    }
  }

  override fun refreshChapter() {
    val chapter = currentChapter ?: return
    // Deleting the cache first makes the fetch replace it instead of reusing the old file.
    BookWebManager.chapter.deleteChapter(bookId(), chapter.cid)
    chapterLoading()
    webReader.loadChapterInfo(listOf(chapter))
  }
}
