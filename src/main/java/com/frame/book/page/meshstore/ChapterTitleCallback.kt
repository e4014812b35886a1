/*
 * Takes a chapter title and compares it with the shelf entry's latest title. Only when the two
 * differ does it post a BookInfoEvent. For a logged-in user it then also records the title in the
 * local book service and sends it to the server in a coroutine.
 */
package com.frame.book.page.meshstore

import app.event.BookInfoEvent
import app.event.BookReadProgressEvent
import text.StringUtils
import app.util2.AppServices
import com.frame.book.http.BookApi
import com.frame.plank.bean.BookShelfData
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChapterTitleCallback(
  private val bookShelfData: BookShelfData,
  private val owner: BookChapterHelper,
  private val coroutineScope: CoroutineScope
) : (String) -> Unit {
  override fun invoke(title: String) {
    if (!StringUtils.isEqual(bookShelfData.getLatestChapterTitle(), title)) {
      // A null UUID or name becomes an empty string, so the event is built with non-null ids and
      // name.
      bookShelfData.let { shelfData ->
        (shelfData.bookUUID ?: "").let { bookId ->
          (shelfData.name ?: "").let { bookName ->
            BookInfoEvent(bookId, bookName, title)
          }
        }
      }.run {
        LiveEventBus.get(BookInfoEvent::class.java).post(this)
        // A logged-out user still gets the event, but neither the local record nor the server is
        // updated.
        if (AppServices.getUserCenterService().isLogin()) {
          AppServices.getMeshBookService().updateLastChapterTitle(
            bookShelfData.bookUUID ?: "",
            title
          )

          // The server call runs in the given scope, so invoke returns before it finishes, and the
          // request is dropped if that scope is cancelled.
          coroutineScope.launch {
            BookApi.modifyMeshBook(
              coroutineScope.coroutineContext,
              BookReadProgressEvent(bookUUID = bookShelfData.bookUUID, lastUpdateContent = title)
            )
          }
        }
      }
    }
  }
}
