/*
 * Tests the RSS source view models and RssSource.sortUrls directly, without opening any screen.
 * ImportRssSourceViewModel parses JSON text into rows, and RssSourceViewModel reorders, toggles
 * and deletes rows. Every check reads back from appDb through all() and stored(). setUp registers
 * the Application with AppHolder so that appDb can be used. Import finishes asynchronously, so
 * those tests poll, or idle the main looper with a sleep in between, before checking.
 */
package com.book.find.page.rss

import android.app.Application
import android.os.Looper
import app.AppHolder
import com.book.find.page.rss.manage.ImportRssSourceViewModel
import com.book.find.page.rss.manage.RssSourceViewModel
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.RssSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The source manager's rules: import from JSON text, order, enable and delete.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RssSourceRulesTest {

  private val app: Application get() = RuntimeEnvironment.getApplication()

  @Before
  fun setUp() {
    AppHolder.setup(app, false)
  }

  private fun all(): List<RssSource> = runBlocking(Dispatchers.IO) { appDb.rssSourceDao.flowAll().first() }

  private fun stored(url: String): RssSource? = all().firstOrNull { it.sourceUrl == url }

  private fun waitUntil(check: () -> Boolean) = testutil.waitUntil(200, 0, check)

  @Test
  fun importTakesOneSourceOrAListAndSkipsSourcesWithoutUrl() {
    val model = ImportRssSourceViewModel(app)
    // A single JSON object is imported as one source.
    model.importSource("""{"sourceUrl":"http://127.0.0.1/rss/one.xml","sourceName":"One"}""")
    // A JSON array imports each element in turn. The element without a sourceUrl is skipped while
    // the other one is still stored.
    model.importSource(
      """[{"sourceUrl":"http://127.0.0.1/rss/two.xml","sourceName":"Two","sourceGroup":"g"},
          {"sourceName":"No url"}]"""
    )
    waitUntil { stored("http://127.0.0.1/rss/two.xml") != null && stored("http://127.0.0.1/rss/one.xml") != null }

    assertEquals("One", stored("http://127.0.0.1/rss/one.xml")!!.sourceName)
    assertEquals("g", stored("http://127.0.0.1/rss/two.xml")!!.sourceGroup)
    assertTrue(all().none { it.sourceName == "No url" })
  }

  @Test
  fun textThatIsNoSourceImportsNothing() {
    // The count is taken first because the database may already hold rows, so only a change in the
    // count is checked.
    val before = all().size
    ImportRssSourceViewModel(app).importSource("not a source")
    shadowOf(Looper.getMainLooper()).idle()
    // The sleep between the two idles gives the background import time to finish and post back. An
    // unchanged count then shows that nothing was written.
    Thread.sleep(200)
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(before, all().size)
  }

  @Test
  fun movedSourcesGoFirstOrLastAndDisabledOrDeletedOnesChange() {
    // Starting orders of 5 and 6 put a before b. Moving b to the top and then to the bottom must
    // go past those values.
    val a = RssSource(sourceUrl = "http://127.0.0.1/rss/a.xml", customOrder = 5)
    val b = RssSource(sourceUrl = "http://127.0.0.1/rss/b.xml", customOrder = 6)
    runBlocking(Dispatchers.IO) { appDb.rssSourceDao.insert(a, b) }
    val model = RssSourceViewModel(app)
    // Each check runs right after its call, so each model call must have written its change by the
    // time it returns inside runBlocking.
    runBlocking {
      model.moveSourceToTop(b)
      assertEquals("http://127.0.0.1/rss/b.xml", all().first().sourceUrl)
      model.moveSourceToBottom(b)
      assertEquals("http://127.0.0.1/rss/b.xml", all().last().sourceUrl)

      // A copy is passed with enabled already false, and the stored row must take that flag.
      model.setSourceEnabled(a.copy(enabled = false))
      assertFalse(stored(a.sourceUrl)!!.enabled)

      // The freshly stored row is passed instead of a, so the delete matches the row as it is now.
      model.deleteSources(stored(a.sourceUrl)!!)
      assertNull(stored(a.sourceUrl))
    }
  }

  @Test
  fun sortTabsAreReadOneALineElseTheSourceIsItsOnlyTab() {
    val source = RssSource(sourceUrl = "http://127.0.0.1/rss", sortUrl = "新闻::http://127.0.0.1/rss/news\n\n http://127.0.0.1/rss/all ")
    // Worked example: "新闻::…/news" splits at :: into a name and a url. The blank line is skipped.
    // The bare line, with spaces around it, becomes a pair with an empty name and the trimmed url.
    assertEquals(listOf("新闻" to "http://127.0.0.1/rss/news", "" to "http://127.0.0.1/rss/all"), source.sortUrls())
    // With no sortUrl, the sourceUrl itself becomes the only tab, with an empty name.
    assertEquals(listOf("" to "http://127.0.0.1/rss"), source.copy(sortUrl = null).sortUrls())
  }
}
