/*
 * Checks that TableBook, TableChapter and LocalBookFileBean keep their state through LitePal. Each
 * test saves a row, changes it through the entity's own setters, then reads it back with a fresh
 * query. The asserts therefore see what was stored, not fields held in memory.
 */
package com.frame.book.page.download.core

import android.app.Application
import com.frame.book.bean.LocalBookFileBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The download list keeps each book's state in its table: an error keeps its reason until the
 * book is queued again, and a chapter counts as done once its state is stored as success.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TableBookStateTest {

  @Before
  fun setUp() {
    // LitePal has to be initialised on each test's application before any save or query.
    LitePal.initialize(RuntimeEnvironment.getApplication())
  }

  @Test
  fun anErrorKeepsItsReasonUntilTheBookIsQueuedAgain() {
    val book = TableBook("b1", "Book", "Author", "s1")
    // Saved first, so setError has a stored row to update. The next query reads that row back.
    assertTrue(book.save())
    book.setError(DownloadResult.ERROR_GET_CHAPTER_LIST_FAIL)

    val stored = LitePal.where("bookId = ?", "b1").findFirst(TableBook::class.java)
    assertTrue(stored.isError())
    assertEquals(DownloadResult.ERROR_GET_CHAPTER_LIST_FAIL.message, stored.errorMessage())

    // setPending(7) stores chapter index 7 and clears the error, so the reread copy shows the
    // empty message.
    stored.setPending(7)
    val queued = LitePal.where("bookId = ?", "b1").findFirst(TableBook::class.java)
    assertTrue(queued.isPending())
    assertEquals(7, queued.chapterIndex)
    assertEquals("", queued.errorMessage())
  }

  @Test
  fun finishedChaptersAreCountedFromTheirStoredState() {
    val chapters = mutableListOf(TableChapter("c1", "b2"), TableChapter("c2", "b2"), TableChapter("c3", "b2"))
    assertTrue(LitePal.saveAll(chapters))
    chapters[0].setSuccessState()
    chapters[1].setErrorState()

    // The chapters are read back from the table, so the counts use their stored states. Of 3
    // chapters, c1 counts as success, c2 as error, and c3, never set, counts as neither.
    val book = TableBook("b2", chapterList = LitePal.where("bookId = ?", "b2").find(TableChapter::class.java))
    assertEquals(3, book.totalChapterCount)
    assertEquals(1, book.successChapterCount)
    assertEquals(1, book.errorChapterCount)
  }

  @Test
  fun aPinnedLocalBookKeepsItsPinAndReadProgress() {
    val bean = LocalBookFileBean("/books/a.txt", null, 12, "a.txt", "a", "txt", createTime = 1, updateTime = 1)
    assertTrue(bean.save())
    // Both updates act on the saved bean. The lookup by name below checks that they reached the
    // table.
    bean.updateTop(true)
    bean.updatePercent("12.5%")

    val stored = LitePal.where("name = ?", "a.txt").findFirst(LocalBookFileBean::class.java)
    assertTrue(stored.isTopValue())
    assertEquals("12.5%", stored.readPercent())
    // A fresh bean with no stored progress reads 0%.
    assertEquals("0%", LocalBookFileBean().readPercent())
  }
}
