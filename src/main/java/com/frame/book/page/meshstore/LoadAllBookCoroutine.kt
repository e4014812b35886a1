/*
 * Fetches every shelf book from the mesh book service for the current display type and picks out
 * those that need a chapter check. A book is picked when it has no last check time, when its
 * latest chapter title is empty, or when its last check is at least cacheExpirySeconds old. If any
 * book is picked, the helper's pending list, index, counters and dispatcher are reset before the
 * workers start. If none is picked, the query ends and loading is cleared.
 */
package com.frame.book.page.meshstore

import app.util2.AppServices
import com.dorvilin.base.ext.formatTime
import com.dorvilin.base.ext.parseDateTime
import com.frame.plank.bean.BookShelfData
import com.frame.plank.datastore.DataStoreDefaults
import com.frame.plank.datastore.PlankCacheConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import text.StringUtils
import app.util.DateTimeValue
import java.util.concurrent.Executors

/**
 * Loads all books of the shelf, keeps those whose chapters need a check and starts the update workers.
 */
class LoadAllBookCoroutine(private val helper: BookChapterHelper) : suspend (CoroutineScope) -> Unit {

   override suspend fun invoke(scope: CoroutineScope) {
      // A null result from the service becomes an empty list, which leads to the no-books branch
      // below.
      val allBooks: Iterable<BookShelfData> =
         AppServices.getMeshBookService().findAllBooksUseQueryChapter(PlankCacheConfig.getDisplayType()) ?: emptyList()

      val books = ArrayList<BookShelfData>()
      for (data in allBooks) {
         // The current time is formatted again for every book and later parsed back with
         // parseDateTime, the same parser used for the stored check time.
         val now = DateTimeValue.now().formatTime("yyyy-MM-dd HH:mm:ss")
         val lastCheckTime = data.lastChapterTitleData?.lastCheckTime ?: ""

         // A book without a last check time is always checked
         var needsUpdate = true
         if (StringUtils.isNotEmpty(lastCheckTime)) {
            BookChapterHelper.logBookShelfData(data, "上次更新时间【" + lastCheckTime + '】')
            if (StringUtils.isNotEmpty(data.getLatestChapterTitle())) {
               BookChapterHelper.logBookShelfData(data, "最新章节名称【" + data.getLatestChapterTitle() + '】')
               val offset = DateTimeValue.defaultOffset
               // Both times use the same offset, so only their difference counts. For example, a
               // check at 10:00:00 and a current time of 11:30:00 give 5400 seconds, and the book
               // is skipped only if 5400 is below cacheExpirySeconds.
               val elapsed = parseDateTime(now).toEpochSecond(offset) -
                  parseDateTime(lastCheckTime).toEpochSecond(offset)
               if (elapsed < DataStoreDefaults.cacheExpirySeconds) {
                  BookChapterHelper.logBookShelfData(data, "未超过2小时，不检查更新")
                  needsUpdate = false
               } else {
                  BookChapterHelper.logBookShelfData(data, "超过2小时，需要检查更新")
               }
            } else {
               BookChapterHelper.logBookShelfData(data, "最新章节名称为空，需要检查更新")
            }
         }

         if (needsUpdate) {
            books.add(data)
         }
      }

      if (books.isNotEmpty()) {
         BookChapterHelper.logMessage("开启" + books.size + "个更新任务")
         // The picked books replace any earlier pending list, and the index restarts at -1
         // together with it.
         helper.pendingBooks.clear()
         helper.pendingBooks.addAll(books)
         helper.index = -1
         // The previous dispatcher, if there is one, is closed before a new fixed pool of
         // parallelism threads takes its place.
         helper.chapterTask?.close()
         helper.chapterTask = Executors.newFixedThreadPool(helper.parallelism).asCoroutineDispatcher()
         // finishedCount is seeded with the number of pending books and errorCount with zero for
         // this run.
         helper.finishedCount.set(helper.pendingBooks.size)
         helper.errorCount.set(0)
         // One worker per thread
         repeat(helper.parallelism) {
            BookChapterHelper.startNext(helper)
         }
      } else {
         BookChapterHelper.logMessage("查询结束！")
         // Loading is cleared here only when nothing needs checking. Otherwise it stays set while
         // the workers run.
         helper.loading = false
      }
   }
}
