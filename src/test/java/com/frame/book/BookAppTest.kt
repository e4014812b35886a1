/*
 * Seeds LitePal with a downloaded book and its two chapter rows, runs the app start through
 * AppHolder.setup and drains the main looper. It then reads the download core's book list. The
 * seeded book must appear there with its name, and with its chapters in the order they were saved.
 */
package com.frame.book

import android.app.Application
import android.os.Looper
import app.AppHolder
import book.reader.toolbar.ReaderLazyHolder
import com.frame.book.page.download.core.TableBook
import com.frame.book.page.download.core.TableChapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The book module's start (BookApp, which AppHolder runs at every start): a book cached before the app closed is in
 * the download list again after the start (nothing loaded the stored list before).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookAppTest {

  private val app: Application get() = RuntimeEnvironment.getApplication()

  @After
  fun tearDown() {
    // Removes the seeded book through the download core so later classes see no leftover; idling
    // then runs any main-thread work still queued.
    ReaderLazyHolder.downloadCore.deleteBook("kept1", null)
    shadowOf(Looper.getMainLooper()).idle()
  }

  @Test
  fun aBookCachedBeforeTheAppClosedIsListedAfterTheStart() {
    LitePal.initialize(app)
    LitePal.saveAll(listOf(TableChapter("k1", "kept1"), TableChapter("k2", "kept1")))
    TableBook("kept1", "Kept book", null, null, "site", webBook = "1").save()

    AppHolder.setup(app, false)
    // Work from the start may be queued on the main thread, so the looper is drained before the
    // list is read.
    shadowOf(Looper.getMainLooper()).idle()

    val kept = ReaderLazyHolder.downloadCore.getBooks().filter { it.bookId == "kept1" }
    assertEquals(listOf("Kept book"), kept.map { it.bookName })
    assertEquals(listOf("k1", "k2"), kept.single().chapterList.map { it.chapterId })
  }
}
