/*
 * Checks the Room DAOs of AppDatabase against a fresh in-memory database. open builds it before
 * each test and close drops it afterwards, so no test sees another test's rows.
 * allowMainThreadQueries lets the blocking DAO calls run straight on the test thread, while flow
 * queries are read with first() inside runBlocking. The source() helper derives both URLs of a
 * BookSource from its name, so each test only picks ids, order and the two flags.
 */
package com.brivotor.frame.data

import android.app.Application
import androidx.room.Room
import com.brivotor.frame.data.entities.BookChapter
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.BookSourceGroup
import com.brivotor.frame.data.entities.HitBook
import com.brivotor.frame.data.entities.filmTimerAdLog
import com.brivotor.frame.data.entities.imageTimerAdLog
import com.brivotor.frame.data.entities.rule.SearchRule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The database needs only a Context, so a plain Application stands in for the app's one.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookSourceDaoTest {

  private lateinit var db: AppDatabase

  @Before
  fun open() {
    // An in-memory database keeps no file, and its contents are gone once close runs.
    db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
      .allowMainThreadQueries()
      .build()
  }

  @After
  fun close() {
    db.close()
  }

  private fun source(id: String, name: String, order: Int, enabled: Boolean = true, explore: Boolean = true) =
    BookSource(bookSourceMainId = id, bookSourceName = name, bookSourceUrl = "https://$name.test",
      miBookSourceUrl = "https://$name.test", customOrder = order, enabled = enabled, enabledExplore = explore)

  @Test
  fun roundTripKeepsRulesAndFollowsUpdateAndDelete() {
    val dao = db.bookSourceDao
    // Sets an mmSourceId and a nested SearchRule, so the reads below show that the nested rule
    // survives storage and that the id can be looked up.
    val a = source("a", "alpha", 2).apply {
      mmSourceId = "m1"
      ruleSearch = SearchRule(bookList = "class.list", name = "tag.h3@text")
    }
    dao.insert(a)

    val read = dao.getBookSourceByMainId("a")!!
    assertEquals("class.list", read.ruleSearch?.bookList)
    assertEquals("tag.h3@text", read.ruleSearch?.name)
    assertEquals("alpha", dao.getBookSource("https://alpha.test")?.bookSourceName)
    assertEquals("a", dao.getBookSourceBySourceId("m1")?.bookSourceMainId)
    assertEquals(1, dao.countMMSourceId("m1"))

    dao.update(read.copy(bookSourceName = "beta"))
    assertEquals("beta", dao.getBookSourceByMainId("a")?.bookSourceName)

    // updateGroup takes the group name first and the source second.
    dao.updateGroup("novels", dao.getBookSourceByMainId("a")!!)
    assertEquals("novels", dao.getBookSourceByMainId("a")?.bookSourceGroup)

    dao.delete(read)
    assertNull(dao.getBookSourceByMainId("a"))
    // After the delete, counting by mmSourceId drops back to 0.
    assertEquals(0, dao.countMMSourceId("m1"))
  }

  @Test
  fun enabledListsFilterAndFollowCustomOrder() {
    val dao = db.bookSourceDao
    // The rows are inserted out of order (c, a, b), so the orders asserted below come from
    // customOrder, not from insertion.
    dao.insert(
      source("c", "gamma", 3),
      source("a", "alpha", 1, explore = false),
      source("b", "beta", 2, enabled = false),
    )

    // b is disabled and is left out. a stays even though explore is off. The rest are sorted by
    // customOrder: a (1), then c (3).
    assertEquals(listOf("a", "c"), dao.allSearchEnabled.map { it.bookSourceMainId })
    // The search tabs pick their sources by type: 1 audio, 2 image, anything else text.
    dao.update(dao.getBookSourceByMainId("c")!!.copy(bookSourceType = 2))
    assertEquals(listOf("a"), dao.allSearchEnabled.filter { it.isTxtSource() }.map { it.bookSourceMainId })
    assertEquals(listOf("c"), dao.allSearchEnabled.filter { it.isImageSource() }.map { it.bookSourceMainId })
    // b is in this list although it is disabled, and a is out because explore is off, so this list
    // follows enabledExplore alone.
    assertEquals(listOf("b", "c"), dao.allEnabledBookCity().map { it.bookSourceMainId })
    assertEquals(listOf("a", "b", "c"), dao.all.map { it.bookSourceMainId })
    assertEquals(1, dao.minCustomOrder)
    assertEquals(3, dao.maxCustomOrder)

    runBlocking {
      // flowSearch takes a SQL LIKE pattern, so the caller supplies the % wildcards.
      assertEquals(listOf("b"), dao.flowSearch("%bet%").first().map { it.bookSourceMainId })
      // Sorted by name, alpha, beta and gamma come out as a, b and c.
      assertEquals(listOf("a", "b", "c"), dao.flowNameSortAll().first().map { it.bookSourceMainId })
    }
  }

  @Test
  fun groupsAreUniqueByName() {
    val groups = db.bookSourceGroupDao
    groups.addGroup(BookSourceGroup.create("novels"), BookSourceGroup.create("comics"))
    // Adding novels a second time makes no second row, and groupNames returns the names sorted.
    groups.addGroup(BookSourceGroup.create("novels"))

    assertEquals(listOf("comics", "novels"), groups.groupNames())
    assertTrue(groups.groupSearch("novels").isNotEmpty())
    assertTrue(groups.groupSearch("audio").isEmpty())
  }

  @Test
  fun lastHitBookIsTheLatestUpdate() {
    val hits = db.hitBookDao
    // With an empty table the result is null.
    assertNull(hits.lastHitBook())
    hits.insert(
      HitBook("u1", "n1", "a1", "2024-01-02 10:00:00"),
      HitBook("u2", "n2", "a2", "2024-03-01 08:00:00"),
      HitBook("u3", "n3", "a3", "2023-12-31 23:59:59"),
    )
    // u2's timestamp is the latest of the three, and it wins even though it was inserted in the
    // middle.
    assertEquals("u2", hits.lastHitBook()?.bookUUID)
  }

  @Test
  fun adCountsAreTodaysPerUserAndType() {
    val logs = db.timerAdLogDao
    logs.insert(filmTimerAdLog("u1"), filmTimerAdLog("u1"), filmTimerAdLog("u2"), imageTimerAdLog("u1"))
    // This log is dated on another day, so it is not counted and u1's film count stays at the two
    // logs from today.
    logs.insert(filmTimerAdLog("u1").copy(day = "2000-01-01"))

    assertEquals(2, logs.filmAdCount("u1"))
    assertEquals(1, logs.imageAdCount("u1"))
    assertEquals(0, logs.audioAdCount("u1"))
  }

  @Test
  fun chapterIsFoundByTheIdOfItsUrl() {
    // The id is derived from the chapter url. refreshChapterId runs after bookUUID is set, and
    // BookChapter.id("2.html") recomputes the same id for the lookup.
    val chapter = BookChapter("2.html", "Chapter 2", "https://books.test/b/1/", 1).apply {
      bookUUID = "book-1"
      refreshChapterId()
    }
    db.bookChapterDao.insert(chapter)

    val read = db.bookChapterDao.getChapter(BookChapter.id("2.html"))!!
    assertEquals("Chapter 2", read.title)
    // absoluteURL joins the base url and the relative chapter url.
    assertEquals("https://books.test/b/1/2.html", read.absoluteURL)
  }
}
