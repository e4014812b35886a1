/*
 * Drives the web-book shelf as a logged-out user in a single test. It adds books by id, lists
 * them, reads back a reading position saved through BookWebManager, removes one book, and logs
 * out. The order matters, since each step checks the counts that the step before left.
 */
package com.frame.book.service

import android.app.Application
import app.AppHolder
import app.util2.AppServices
import com.frame.book.reader.web.BookWebManager
import com.frame.plank.bean.WebBookBean
import com.frame.plank.datastore.PlankCacheConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The web-book shelf (/book/WebBookService) as a guest's screens reach it: a book is kept once,
 * the web reader's reading position is kept per book, and logging out clears the shelf.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebBookServiceTest {

  @Test
  fun aGuestsWebBooksAreKeptOnceWithTheirPlaceAndGoOnLogout() = runBlocking {
    val app: Application = RuntimeEnvironment.getApplication()
    AppHolder.setup(app, false)
    LitePal.initialize(app)
    PlankCacheConfig.setUserToken(null)
    PlankCacheConfig.setUserInfo(null)
    // The user-center service is first made on the main thread, as the app's start makes it (the
    // shelf asks it from a worker); the shelf starts empty (an earlier class may have kept web books).
    AppServices.getUserCenterService()
    val shelf = AppServices.getWebBookService()
    // clear empties the shelf, so the counts below start from zero.
    shelf.clear()

    assertTrue(shelf.addBook(WebBookBean("w1", "雨夜", bookLink = "http://site/w1", updateTime = "1")))
    assertTrue(shelf.addBook(WebBookBean("w2", "回家", bookLink = "http://site/w2", updateTime = "2")))
    // A repeated id w1 is refused, and so is an empty id.
    assertFalse(shelf.addBook(WebBookBean("w1", "雨夜又一本")))
    assertFalse(shelf.addBook(WebBookBean("", "无名")))
    // w2, added last and with the later updateTime, is listed first.
    assertEquals(listOf("回家", "雨夜"), shelf.queryBooks(1, 10).map { it.bookName })
    assertTrue(shelf.inBookShelf("w1"))

    // The web reader keeps its place through BookWebManager; the shelf reads it back per book.
    BookWebManager.saveBookRecord("w1", 3, 2, "第四章")
    val record = shelf.readRecord().readBookRecord("w1")!!
    assertEquals(3 to 2, record.chapter to record.pagePos)
    // A book with no saved place still returns a record, with chapter 0.
    assertEquals(0, shelf.readRecord().readBookRecord("w2")!!.chapter)

    assertTrue(shelf.removeBook("w2"))
    assertEquals(1, shelf.bookCount())
    // loginOut on the book service also empties the web-book shelf.
    AppServices.getBookService().loginOut()
    assertEquals(0, shelf.bookCount())
  }
}
