package com.book.find.page.rss

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import app.AppHolder
import app.router.RouteRequest
import com.book.find.databinding.FindItemRssSourceEditBinding
import com.book.find.page.rss.edit.EditRssSourceActivity
import com.book.find.page.rss.read.ReadRssActivity
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.RssSource
import com.book.find.R
import android.widget.EditText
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The RSS routes with no class of their own before: /find/EditRssSource keeps a source in the
 * local database, /find/ReadRss shows an article's page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RssScreensTest {

  private val app: Application get() = RuntimeEnvironment.getApplication()

  @Before
  fun setUp() {
    AppHolder.setup(app, false)
  }

  /** Navigates the route as the app's callers do and starts the activity it asks for. */
  private fun <T : Activity> open(request: RouteRequest, type: Class<T>): T {
    request.navigate(app, null)
    val intent: Intent = shadowOf(app).nextStartedActivity
    assertEquals(type.name, intent.component?.className)
    return Robolectric.buildActivity(type, intent).setup().get()
  }

  private fun editRequest(sourceUrl: String?): RouteRequest {
    val request = RouteRequest.fromUri("/find/EditRssSource")
    request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
    if (sourceUrl != null) request.putString("sourceUrl", sourceUrl)
    return request
  }

  /** The value fields of the edit rows: name, url, icon, group. */
  private fun fields(activity: EditRssSourceActivity): List<EditText> {
    val rows = activity.findViewById<android.widget.LinearLayout>(R.id.llFields)
    return (0 until rows.childCount).map { FindItemRssSourceEditBinding.bind(rows.getChildAt(it)).etValue }
  }

  private fun waitUntil(check: () -> Boolean) {
    repeat(200) {
      shadowOf(Looper.getMainLooper()).idle()
      if (check()) return
      Thread.sleep(10)
    }
  }

  private fun stored(url: String): RssSource? =
    runBlocking { appDb.rssSourceDao.flowAll().first().firstOrNull { it.sourceUrl == url } }

  @Test
  fun newSourceIsSavedToTheDatabase() {
    val activity = open(editRequest(null), EditRssSourceActivity::class.java)
    val (name, url, _, group) = fields(activity)
    name.setText("Daily news")
    url.setText("http://127.0.0.1/rss/new.xml")
    group.setText("news")
    activity.findViewById<android.view.View>(R.id.tvSave).performClick()
    waitUntil { activity.isFinishing }

    assertTrue(activity.isFinishing)
    val source = stored("http://127.0.0.1/rss/new.xml")!!
    assertEquals("Daily news", source.sourceName)
    assertEquals("news", source.sourceGroup)
    assertTrue(source.enabled)
  }

  @Test
  fun existingSourceOpensFilledAndCanBeDisabled() {
    val url = "http://127.0.0.1/rss/edit.xml"
    runBlocking(Dispatchers.IO) { appDb.rssSourceDao.insert(RssSource(sourceUrl = url, sourceName = "Old name")) }
    val activity = open(editRequest(url), EditRssSourceActivity::class.java)
    waitUntil { fields(activity)[1].text.toString() == url }
    assertEquals("Old name", fields(activity)[0].text.toString())

    activity.findViewById<android.widget.CheckBox>(R.id.cbEnabled).isChecked = false
    activity.findViewById<android.view.View>(R.id.tvSave).performClick()
    waitUntil { activity.isFinishing }

    assertFalse(stored(url)!!.enabled)
  }

  @Test
  fun sourceWithoutUrlIsRefused() {
    val activity = open(editRequest(null), EditRssSourceActivity::class.java)
    fields(activity)[0].setText("No address")
    activity.findViewById<android.view.View>(R.id.tvSave).performClick()
    shadowOf(Looper.getMainLooper()).idle()

    assertFalse(activity.isFinishing)
    assertNull(runBlocking { appDb.rssSourceDao.flowAll().first().firstOrNull { it.sourceName == "No address" } })
  }

  @Test
  fun readRssShowsTheArticleLinkElseTheSourcePage() {
    val article = RouteRequest.fromUri("/find/ReadRss")
    article.putInt(Int.MIN_VALUE, "KEY_EXTRA")
    article.putString("title", "First article")
    article.putString("origin", "http://127.0.0.1/rss/feed.xml")
    article.putString("link", "http://127.0.0.1/rss/article/1.html")
    val reader = open(article, ReadRssActivity::class.java)
    val webView = reader.findViewById<android.webkit.WebView>(R.id.webView)
    assertEquals("http://127.0.0.1/rss/article/1.html", shadowOf(webView).lastLoadedUrl)

    val single = RouteRequest.fromUri("/find/ReadRss")
    single.putInt(Int.MIN_VALUE, "KEY_EXTRA")
    single.putString("title", "Single page")
    single.putString("origin", "http://127.0.0.1/rss/page.html")
    val page = open(single, ReadRssActivity::class.java)
    assertEquals("http://127.0.0.1/rss/page.html", shadowOf(page.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
  }
}
